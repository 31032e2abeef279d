/*
 * Dispatches clicks by a mode fixed at construction. The branches open the mini game when a
 * network is available, show the main menu dialog anchored on the FAB, save the apps picked in the
 * game list, or toggle the Z sort of the cleaner list. The game-list branch reads the stored
 * package list, appends each selected package, and writes the result back only if at least one app
 * was picked. The Z branch follows the same three-flag scheme as the X and Y cleaner listeners: it
 * sets and greys the other two flags, then flips Z between a descending and an ascending field
 * sort.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SharkMainActivity;
import com.fentavio.sharkspace.minigame.MiniGameActivity;
import app.games2.GameListFragment;
import app.files.CleanerFragment;
import app.files.FieldAscendingComparator;
import app.files.FieldDescendingComparator;
import app.prefs.PrefsHelper;
import app.toast.ToastHelper;

import java.util.Collections;
import java.util.Objects;

public final class MiniGameClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MiniGameClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Index for the game-list loop; only that branch reads it.
        int i = 0;

        switch (mode) {
            case 0: {
                BoosterActivity activity = (BoosterActivity) target;
                if (activity.isNetworkConnected()) {
                    // start minigame activity
                    Intent intent = new Intent(activity, MiniGameActivity.class);
                    activity.startActivity(intent);
                } else {
                    ToastHelper.makeToast(activity, R.string.game_center_offline, Toast.LENGTH_SHORT, true).show();
                }
                break;
            }
            case 1: {
                SharkMainActivity activity = (SharkMainActivity) target;
                activity.showMenuDialog(activity.fab);
                break;
            }
            case 2: {
                GameListFragment fragment = (GameListFragment) target;
                Objects.requireNonNull(fragment);
                // grab pref
                String selected = PrefsHelper.getString("APP_SELECTED_PREF", "");
                int selectedCount = 0;
                while (i < fragment.installedApps.size()) {
                    if (fragment.installedApps.get(i).selected) {
                        selectedCount++;
                        selected = selected + fragment.installedApps.get(i).packageName + ";";
                    }
                    i++;
                }
                // The count can never exceed the list size, so only zero selections reach the
                // toast, and in that case the preference is left untouched.
                if (selectedCount > 0 && selectedCount <= fragment.installedApps.size()) {
                    // save selected packages
                    PrefsHelper.putString("APP_SELECTED_PREF", selected);
                    fragment.toggleGameList();
                    // refresh the main UI while the default theme is in use
                    if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.DEFAULT_THEME) {
                        ((SharkMainActivity) fragment.getActivity()).refreshUi();
                    }
                } else {
                    ToastHelper.makeToast(fragment.getActivity(), R.string.no_app_selected, Toast.LENGTH_LONG, true).show();
                }
                break;
            }
            default: {
                CleanerFragment fragment = (CleanerFragment) target;
                if (!fragment.xSortActive || !fragment.ySortActive) {
                    fragment.xSortActive = true;
                    fragment.ySortActive = true;
                    fragment.xSortLabel.setTextColor(fragment.getResources().getColor(R.color.grey));
                    fragment.ySortLabel.setTextColor(fragment.getResources().getColor(R.color.grey));
                }
                // A true flag means Z is grey. The click clears it, highlights the label and sorts
                // by field in descending order; the next click restores grey and ascending order.
                if (fragment.zSortActive) {
                    fragment.zSortActive = false;
                    fragment.zSortLabel.setTextColor(fragment.getResources().getColor(R.color.greenshark_colorAccent));
                    Collections.sort(fragment.cleanerItems, FieldDescendingComparator.INSTANCE);
                    Log.e("State", "Toggled");
                    fragment.cleanerAdapter.notifyDataSetChanged();
                } else {
                    fragment.zSortActive = true;
                    fragment.zSortLabel.setTextColor(fragment.getResources().getColor(R.color.grey));
                    Collections.sort(fragment.cleanerItems, FieldAscendingComparator.INSTANCE);
                    Log.e("State", "Disabled");
                    fragment.cleanerAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
