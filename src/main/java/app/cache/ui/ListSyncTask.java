/*
 * Runnable with two jobs picked by mode: mode 0 scrolls MainActivity's scroll view to its bottom,
 * and any other mode points a FavoritesAdapter's items at its favorites list.
 */
package app.cache.ui;

import android.view.View;

import app.nickname.FavoritesAdapter;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

import java.util.ArrayList;

public final class ListSyncTask implements Runnable {

    public final int mode;
    /**
     * Its type depends on mode: a MainActivity for 0, a FavoritesAdapter otherwise; a mismatch
     * throws ClassCastException in run.
     */
    public final Object target;

    public ListSyncTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MainActivity rootScroll = (MainActivity) this.target;
                rootScroll.scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            default:
                FavoritesAdapter adapterRef = (FavoritesAdapter) this.target;
                ArrayList<Integer> newPositions = adapterRef.favorites;
                // Reference comparison, and the list is not copied, so items and favorites then
                // share one list and later changes to favorites show in items.
                if (newPositions != adapterRef.items) {
                    adapterRef.items = newPositions;
                }
        }
    }
}
