package app.cache.ui;

import android.content.res.Configuration;
import android.view.View;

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
        if (running) {
            // In landscape both views keep their visibility.
            if (activityRef.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // GONE, so the hidden view takes no space.
                activityRef.progressLayout.setVisibility(View.VISIBLE);
                activityRef.scrollView.setVisibility(View.GONE);
            }
        } else if (activityRef.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activityRef.progressLayout.setVisibility(View.GONE);
            activityRef.scrollView.setVisibility(View.VISIBLE);
        }
        // The running text is shown only while a scan runs; at the end the result replaces it.
        if (running) {
            activityRef.statusText.setText(activityRef.getString(R.string.status_running));
        }
    }
}
