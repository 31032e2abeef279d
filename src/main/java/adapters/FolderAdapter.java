/*
 * Reuses CategoryAdapter's binding and tap handling unchanged, inflating the folder tile layout
 * instead of the row layout; its listener interface only narrows the parent's.
 */
package adapters;

import android.content.Context;

import com.fentavio.sharkspace.R;

import java.util.ArrayList;

import models.StorageItem;

/** The folder tiles of the WhatsApp cleaner home screen: CategoryAdapter's rows in a tile layout. */
public class FolderAdapter extends CategoryAdapter {

    public interface OnItemClickListener extends CategoryAdapter.OnItemClickListener {
    }

    public FolderAdapter(Context context, ArrayList<StorageItem> items, OnItemClickListener listener) {
        super(context, items, listener, R.layout.wc_folder_tile);
    }
}
