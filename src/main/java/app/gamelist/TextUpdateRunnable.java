/*
 * A Runnable that stores a target object, an int value and a kind, and acts on the target when
 * run. With kind 0 the target is a StatusFragment: the value is shown as network text,
 * colour-coded, and the fragment's performance score is adjusted. With any other kind the target
 * is an NMLockableScrollView, which is scrolled vertically to the value.
 */
package app.gamelist;

import android.graphics.Color;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.nicknamemaker.NMLockableScrollView;

public final class TextUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public TextUpdateRunnable(final Object target, final int value, final int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final StatusFragment statusFragment = (StatusFragment) this.target;
                // A reply queued before the screen went finds no views or strings to update.
                if (!statusFragment.isAdded()) return;
                final int value = this.value;
                statusFragment.networkText.setText(String.format(String.valueOf(value)));
                // The branches are tested in order, so 200 is yellow and adds 5, 250 is red and
                // subtracts 10, 0 shows the offline string and subtracts 20, and any other value,
                // such as 40, is green and adds 20.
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
                return;
            }
            default: {
                final NMLockableScrollView nmLockableScrollView = (NMLockableScrollView) this.target;
                final int value = this.value;
                // Scrolls to an absolute position, x = 0 and y = value, rather than by an offset.
                nmLockableScrollView.scrollTo(0, value);
                return;
            }
        }
    }
}
