/*
 * A Runnable that stores a target object, an int value and a kind, and acts on the target when
 * run. With kind 0 the target is a StatusFragment whose RAM text shows the value in green while
 * its performance score is raised; with any other kind the target is a NicknameListAdapter from
 * which the value is removed.
 */
package app.gamelist;

import android.graphics.Color;
import android.widget.AbsListView;

import app.nickname.NicknameListAdapter;

public final class ItemRemoveRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public ItemRemoveRunnable(final Object target, final int value, final int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final StatusFragment statusFragment = (StatusFragment) this.target;
                final int value = this.value;
                statusFragment.ramText.setTextColor(Color.GREEN);
                statusFragment.ramText.setText(String.valueOf(value));
                // The bands overlap at the edges: 20 matches the first two checks and adds 15, 30
                // matches the last two and adds 30, and 25 adds 10.
                if (value <= 20) {
                    statusFragment.performanceScore += 5;
                }
                if (value <= 30 && value >= 20) {
                    statusFragment.performanceScore += 10;
                }
                if (value >= 30) {
                    statusFragment.performanceScore += 20;
                }
                return;
            }
            default: {
                final NicknameListAdapter nicknameListAdapter = (NicknameListAdapter) this.target;
                final int value = this.value;
                // remove the entry by value, not by position
                nicknameListAdapter.items.remove(Integer.valueOf(value));
                // When items and originalItems are one list, a second remove would delete another
                // equal entry, so it is done only when they are different lists.
                if (nicknameListAdapter.items != nicknameListAdapter.originalItems) {
                    nicknameListAdapter.originalItems.remove(Integer.valueOf(value));
                }
                final AbsListView adapter = nicknameListAdapter.listView;
                if (adapter != null) {
                    // The list view may be null; when it is set, it is redrawn so the removed row
                    // disappears.
                    adapter.invalidateViews();
                }
                return;
            }
        }
    }
}
