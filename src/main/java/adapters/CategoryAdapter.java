/*
 * Binds a list of StorageItem rows into a RecyclerView and reports taps on them. Each row shows
 * the item's title, sizeText and icon, drawn on the item's colour. The Holder looks up its three
 * views once and registers itself as the row's click listener. A tap maps back, through the
 * holder's adapter position, to the same items list the binder reads. The layout is fixed per
 * adapter, so FolderAdapter can reuse all of this with another layout.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;

import java.util.ArrayList;

import models.StorageItem;

/**
 * Rows of the WhatsApp cleaner home screen: icon on the row colour, title and size. A tap hands the
 * row's item to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(StorageItem item);
    }

    public final Context context;
    public final ArrayList<StorageItem> items;
    public final OnItemClickListener listener;
    /**
     * Layout resource inflated for every row; it must contain views with the ids icon, title and
     * size that Holder looks up.
     */
    public final int layout;

    public CategoryAdapter(Context context, ArrayList<StorageItem> items, OnItemClickListener listener) {
        this(context, items, listener, R.layout.wc_category_row);
    }

    /**
     * Package-private, so only classes in this package, such as FolderAdapter, can choose another
     * layout.
     */
    CategoryAdapter(Context context, ArrayList<StorageItem> items, OnItemClickListener listener, int layout) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StorageItem item = items.get(position);
        holder.title.setText(item.title);
        holder.size.setText(item.sizeText);
        holder.icon.setImageResource(item.icon);
        // item.color is a colour resource id, resolved through the context here, not a colour
        // value.
        holder.icon.setBackgroundColor(ContextCompat.getColor(context, item.color));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;
        public final TextView size;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            size = itemView.findViewById(R.id.size);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item is looked up at tap time by the holder's current position, so a row that
            // moved after binding still reports the item it now shows.
            listener.onItemClick(items.get(getAdapterPosition()));
        }
    }
}
