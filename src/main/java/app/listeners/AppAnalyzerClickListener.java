/*
 * Handles clicks for three kinds of host, choosing the action from an integer mode fixed at
 * construction and casting an untyped target to the host type that mode expects. One branch offers
 * an interstitial and then opens AAMainActivity, one toggles the X sort of the cleaner list, and
 * the rest close the tab activity that hosts a category fragment. The X branch shares three sort
 * flags and labels with the Y and Z cleaner listeners, so each click leaves the other two flags
 * set and their labels grey.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.applovin.exoplayer2.j.GroupAscendingComparator;
import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.appanalizer.AAMainActivity;
import com.fentavio.sharkspace.whatappCleaner.tabs.CategoryFragment;
import com.fentavio.sharkspace.whatappCleaner.tabs.TabLayoutActivity;
import app.files.CleanerFragment;
import app.files.GroupDescendingComparator;

import java.util.Collections;

/**
 * Mode 0 expects a BoosterActivity, 1 a CleanerFragment, and anything else a CategoryFragment. In
 * the last case the fragment's host must be a TabLayoutActivity, or the cast fails before
 * finish.
 */
public final class AppAnalyzerClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The target is only cast when clicked, so a target of the wrong type is accepted here and
     * fails later in onClick.
     */
    public final Object target;

    public AppAnalyzerClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0: {
                BoosterActivity activity = (BoosterActivity) target;
                activity.showInterstitialIfReady();
                Intent intent = new Intent(activity, AAMainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                CleanerFragment fragment = (CleanerFragment) target;
                // Resetting the Y and Z sorts when this one is clicked
                if (!fragment.ySortActive || !fragment.zSortActive) {
                    fragment.ySortActive = true;
                    fragment.zSortActive = true;
                    fragment.ySortLabel.setTextColor(fragment.getResources().getColor(R.color.grey));
                    fragment.zSortLabel.setTextColor(fragment.getResources().getColor(R.color.grey));
                }
                // Toggling X label colour and (de)activating the sortOption
                if (fragment.xSortActive) {
                    fragment.xSortActive = false;
                    fragment.xSortLabel.setTextColor(fragment.getResources().getColor(R.color.greenshark_colorAccent));
                    Collections.sort(fragment.cleanerItems, GroupDescendingComparator.INSTANCE);
                    // Sorting only reorders the backing list; the adapter must be notified before
                    // the rows are redrawn.
                    fragment.cleanerAdapter.notifyDataSetChanged();
                } else {
                    fragment.xSortActive = true;
                    fragment.xSortLabel.setTextColor(fragment.getResources().getColor(R.color.grey));
                    Collections.sort(fragment.cleanerItems, GroupAscendingComparator.INSTANCE);
                    Log.e("State", "Disabled");
                    fragment.cleanerAdapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                CategoryFragment fragment = (CategoryFragment) target;
                ((TabLayoutActivity) fragment.requireContext()).finish();
                break;
            }
        }
    }
}
