/*
 * Runs one deferred UI change chosen by mode, in the same shape as DeferredCounterUpdate. Mode 0
 * writes a network value on a StatusFragment, colours it by range and adjusts performanceScore.
 * Any other mode removes a row counted from the end of a ReverseListAdapter's items, drops the
 * same object from selectedItems and redraws the list.
 */
package app.games;

import android.graphics.Color;
import android.widget.AbsListView;

import com.fentavio.sharkspace.R;

import app.nickname.ReverseListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredUiUpdate implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    public DeferredUiUpdate(Object target,
                                                   int value,
                                                   int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                ReverseListAdapter this$0 = (ReverseListAdapter) this.target;
                int position = this.value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The index counts from the end: with 5 items, position 0 removes index 4 and
                // position 4 removes index 0.
                this$0.selectedItems.remove(this$0.items.remove(this$0.items.size() - position - 1));
                AbsListView absListView = this$0.listView;
                if (absListView == null) break;
                absListView.invalidateViews();
                break;
            }
            case 0: {
                StatusFragment statusFragment = (StatusFragment) this.target;
                // A reply queued before the screen went finds no views or strings to update.
                if (!statusFragment.isAdded()) break;
                int value = this.value;
                // String.format gets plain decimal digits with no format specifiers, so it returns
                // that text unchanged.
                statusFragment.networkText.setText(String.format(String.valueOf(value)));
                // Branch order settles the overlaps: 200 passes this first test and turns yellow
                // with +5, so red with -10 starts at 201. A 0 replaces the digits with the offline
                // string and subtracts 20, while 1 to 79 and negatives end green with +20.
                if (value >= 80 && value <= 200) {
                    statusFragment.networkText.setTextColor(Color.YELLOW);
                    statusFragment.performanceScore += 5;
                } else if (value >= 200) {
                    statusFragment.networkText.setTextColor(Color.RED);
                    statusFragment.performanceScore -= 10;
                } else if (value == 0) {
                    statusFragment.networkText.setTextColor(Color.RED);
                    statusFragment.networkText.setText(statusFragment.getString(R.string.offline));
                    statusFragment.performanceScore -= 20;
                } else {
                    statusFragment.networkText.setTextColor(Color.GREEN);
                    statusFragment.performanceScore += 20;
                }
                break;
            }
        }
    }
}
