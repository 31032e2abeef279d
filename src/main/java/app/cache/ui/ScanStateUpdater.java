package app.cache.ui;

import android.content.SharedPreferences;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

/**
 * Swaps the progress panel and the scroll view when a scan starts or ends.
 */
public final class ScanStateUpdater implements Runnable {

    public final MainActivity activity;
    public final boolean running;

    public ScanStateUpdater(MainActivity activity, boolean running) {
        this.activity = activity;
        this.running = running;
    }

    @Override
    public final void run() {
        MainActivity activityRef = this.activity;
        boolean running = this.running;
        SharedPreferences prefs = MainActivity.preferences;
        if (running) {
            // Orientation 1 is portrait. In landscape both views keep their visibility.
            if (activityRef.getResources().getConfiguration().orientation == 1) {
                // 0 is VISIBLE and 8 is GONE, so the hidden view takes no space.
                activityRef.progressLayout.setVisibility(0);
                activityRef.scrollView.setVisibility(8);
            }
        } else if (activityRef.getResources().getConfiguration().orientation == 1) {
            activityRef.progressLayout.setVisibility(8);
            activityRef.scrollView.setVisibility(0);
        }
        // The running text is shown only while a scan runs; at the end the result replaces it.
        if (running) {
            activityRef.statusText.setText(activityRef.getString(R.string.status_running));
        }
    }
}
