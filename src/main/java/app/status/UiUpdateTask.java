/*
 * A Runnable whose type picks the target. Type 0 shows a RAM figure on an app.status
 * StatusFragment and adds to its score. Any other type shows a latency with an " ms" suffix on an
 * app.games2 StatusFragment and adjusts its performanceScore.
 */
package app.status;

import android.graphics.Color;

import com.fentavio.sharkspace.R;

import app.settings.SwitcherFragment;

public final class UiUpdateTask implements Runnable {

    public final int type, value;
    public final Object target;

    public UiUpdateTask(SwitcherFragment target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                StatusFragment fragment0 = (StatusFragment) target;
                int i = value;
                fragment0.ramTv.setTextColor(Color.GREEN);
                fragment0.ramTv.setText(String.valueOf(i));
                // The three tests overlap at their edges, so 20 adds 5 and 10 for +15, 30 adds 10
                // and 20 for +30, 25 adds 10, 10 adds 5 and 50 adds 20.
                if (i <= 20) {
                    fragment0.score += 5;
                }
                if (i <= 30 && i >= 20) {
                    fragment0.score += 10;
                }
                if (i >= 30) {
                    fragment0.score += 20;
                }
                break;
            default:
                app.games2.StatusFragment fragment = (app.games2.StatusFragment) target;
                // A reply queued before the screen went finds no views or strings to update.
                if (!fragment.isAdded()) break;
                int ms = value;
                fragment.networkText.setText(String.format(ms + " ms"));
                // Same ranges as UiTask: 45 gives green and +20, 150 yellow and +5, 250 red and
                // -10, and 0 replaces "0 ms" with the offline text and subtracts 20.
                if (ms >= 80 && ms <= 200) {
                    fragment.networkText.setTextColor(Color.YELLOW);
                    fragment.performanceScore += 5;
                } else if (ms >= 200) {
                    fragment.networkText.setTextColor(Color.RED);
                    fragment.performanceScore -= 10;
                } else if (ms == 0) {
                    fragment.networkText.setTextColor(Color.RED);
                    fragment.networkText.setText(fragment.getString(R.string.offline));
                    fragment.performanceScore -= 20;
                } else {
                    fragment.networkText.setTextColor(Color.GREEN);
                    fragment.performanceScore += 20;
                }
                break;
        }
    }
}
