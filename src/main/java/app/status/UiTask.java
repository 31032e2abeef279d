/*
 * A Runnable that carries one int and a target whose class is picked by type. Type 0 updates a
 * StatusFragment's network text, colour and score from a latency. Any other type moves the value
 * to the newest end of a RecentTracker's recent list.
 */
package app.status;

import android.graphics.Color;

import com.fentavio.sharkspace.R;

import app.nickname.RecentTracker;

public final class UiTask implements Runnable {
    public final int type, value;
    public final Object target;

    public UiTask(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:

                StatusFragment fragment = (StatusFragment) target;
                // A reply queued before the screen went finds no views or strings to update.
                if (!fragment.isAdded()) break;
                int ms = value;
                fragment.networkTv.setText(String.format(String.valueOf(ms)));

                // Branches are checked in order: 80 to 200 gives yellow and +5, so 200 itself is
                // yellow; above 200 gives red and -10; 0 fails both and shows offline with -20;
                // everything else (1 to 79, or negative) gives green and +20.
                if (ms >= 80 && ms <= 200) {
                    fragment.networkTv.setTextColor(Color.YELLOW);
                    fragment.score += 5;
                } else if (ms >= 200) {
                    fragment.networkTv.setTextColor(Color.RED);
                    fragment.score -= 10;
                } else if (ms == 0) {
                    fragment.networkTv.setTextColor(Color.RED);
                    fragment.networkTv.setText(fragment.getString(R.string.offline));
                    fragment.score -= 20;
                } else {
                    fragment.networkTv.setTextColor(Color.GREEN);
                    fragment.score += 20;
                }

                break;
            default:

                RecentTracker owner = (RecentTracker) target;
                int value = this.value;
                int maxRecent = RecentTracker.MAX_RECENT;
                // move the value to the end and drop the oldest entry once the list is full
                owner.recent.remove(Integer.valueOf(value));
                owner.recent.add(Integer.valueOf(value));
                if (owner.recent.size() > RecentTracker.MAX_RECENT) {
                    owner.recent.remove(0);
                }
                break;

        }
    }

}
