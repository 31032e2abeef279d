/*
 * Routes clicks by a mode fixed at construction to one of four actions: open GfxMainActivity after
 * offering an interstitial, toggle the game list's add-game panel, clear the text of the
 * NMUnicodeActivity editor, or toggle the Y sort of the cleaner list. The Y branch shares the
 * three sort flags and labels with the X and Z listeners, so it first sets and greys the other two
 * before flipping its own. Unlike X and Z, turning Y off falls back to a descending group sort
 * rather than reversing its name order.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.gfx.GfxMainActivity;
import com.fentavio.sharkspace.nicknamemaker.NMUnicodeActivity;
import app.files.GroupDescendingComparator;
import app.games2.GameListFragment;
import app.files.CleanerFragment;
import app.files.NameComparator;

import java.util.Collections;

public final class NicknameGfxClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public NicknameGfxClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0: {
                BoosterActivity activity = (BoosterActivity) target;
                activity.showInterstitialIfReady();
                Intent intent = new Intent(activity, GfxMainActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                GameListFragment fragment = (GameListFragment) target;
                fragment.toggleAddGamePanel();
                break;
            }
            case 2: {
                NMUnicodeActivity activity = (NMUnicodeActivity) target;
                // reset edittext view
                EditText editText = activity.editText;
                // Only the text is emptied; the view and its activity stay open.
                editText.setText("");
                break;
            }
            default: {
                CleanerFragment fragment = (CleanerFragment) target;
                // Resetting the X and Z sorts when this one is clicked
                if (!fragment.xSortActive || !fragment.zSortActive) {
                    fragment.xSortActive = true;
                    fragment.zSortActive = true;
                    fragment.xSortLabel.setTextColor(fragment.getResources().getColor(R.color.grey));
                    fragment.zSortLabel.setTextColor(fragment.getResources().getColor(R.color.grey));
                }
                // Toggling Y label colour and (de)activating the sortOption
                if (fragment.ySortActive) {
                    fragment.ySortActive = false;
                    fragment.ySortLabel.setTextColor(fragment.getResources().getColor(R.color.greenshark_colorAccent));
                    Collections.sort(fragment.cleanerItems, NameComparator.INSTANCE);
                    Log.e("State", "Toggled");
                    // Sorting alone does not redraw the list; the adapter must be told that its
                    // data changed.
                    fragment.cleanerAdapter.notifyDataSetChanged();
                } else {
                    fragment.ySortActive = true;
                    fragment.ySortLabel.setTextColor(fragment.getResources().getColor(R.color.grey));
                    Collections.sort(fragment.cleanerItems, GroupDescendingComparator.INSTANCE);
                    Log.e("State", "Disabled");
                    fragment.cleanerAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
