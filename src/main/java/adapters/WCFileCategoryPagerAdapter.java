/*
 * Passes every argument straight to FileCategoryPagerAdapter and adds no behaviour of its own, so
 * the pages it builds are the parent's.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.files.FileCategoryPagerAdapter;

/** FileCategoryPagerAdapter under the name the tab screen uses. */
public class WCFileCategoryPagerAdapter extends FileCategoryPagerAdapter {

    public WCFileCategoryPagerAdapter(FragmentManager fm, String category, String receivedPath, String sentPath, Context context) {
        super(fm, category, receivedPath, sentPath, context);
    }
}
