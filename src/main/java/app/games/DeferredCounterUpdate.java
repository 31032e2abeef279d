/*
 * Carries one deferred UI change as a Runnable, where mode decides what target is and what value
 * means. Mode 0 shows a RAM figure on a StatusFragment and adds to its performanceScore; any other
 * mode removes one row from a FavoritesAdapter and redraws its list.
 */
package app.games;

import android.graphics.Color;
import android.widget.AbsListView;

import app.nickname.FavoritesAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredCounterUpdate implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    public DeferredCounterUpdate(Object target,
                                                     int value,
                                                     int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }
    @Override
    public final void run() {
        // Only 0 has its own case and every other mode falls to default, so target must be the
        // class that matches the mode or the cast throws ClassCastException.
        switch (this.mode) {
            default: {
                FavoritesAdapter this$0 = (FavoritesAdapter) this.target;
                int position = this.value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The object taken out of items at position is the one removed from favorites, so
                // both collections lose the same entry.
                this$0.favorites.remove(this$0.items.remove(position));
                AbsListView absListView = this$0.listView;
                if (absListView == null) break;
                absListView.invalidateViews();
                break;
            }
            case 0: {
                StatusFragment statusFragment = (StatusFragment) this.target;
                int value = this.value;
                statusFragment.ramText.setTextColor(Color.GREEN);
                statusFragment.ramText.setText(String.valueOf(value));
                // Score bands overlap at their edges: 25 adds 10, 20 adds 5 and 10 for 15, 30 adds
                // 10 and 20 for 30, and 45 adds only 20.
                if (value <= 20) {
                    statusFragment.performanceScore += 5;
                }
                if (value <= 30 && value >= 20) {
                    statusFragment.performanceScore += 10;
                }
                if (value < 30) break;
                statusFragment.performanceScore += 20;
                break;
            }
        }
    }
}
