/*
 * Shows a progress value as green "N %" text on the fragment's ramText and adds to its
 * performanceScore by band.
 */
package app.games2;

import android.graphics.Color;

public final class ProgressUpdater implements Runnable {
    public final StatusFragment fragment;
    public final int progress;

    public ProgressUpdater(StatusFragment fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public final void run() {
        StatusFragment fragment = this.fragment;
        int progress = this.progress;
        fragment.ramText.setTextColor(Color.GREEN);
        fragment.ramText.setText(progress + " %");
        // Bands overlap at their edges: 20 adds 5+10=15, 30 adds 10+20=30, 25 adds 10, 10 adds 5.
        if (progress <= 20) {
            fragment.performanceScore += 5;
        }

        if (progress <= 30 && progress >= 20) {
            fragment.performanceScore += 10;
        }

        if (progress >= 30) {
            fragment.performanceScore += 20;
        }

    }
}
