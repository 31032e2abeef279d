/*
 * Runnable that shows the end of a scan or clean: the status text reads a label plus the size from
 * MainActivity.formatSize, and the progress bar and percent text are set to full.
 */
package app.cache.ui;

import android.widget.ProgressBar;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

public final class ScanResultUpdater implements Runnable {

    public final MainActivity activity;
    public final boolean freed;
    public final long size;

    public ScanResultUpdater(MainActivity activity, boolean freed, long size) {
        this.activity = activity;
        this.freed = freed;
        this.size = size;
    }

    @Override
    public final void run() {
        MainActivity activityRef = this.activity;
        boolean freed = this.freed;
        long size = this.size;
        // Only the label differs: freed true picks the freed string, false the found string; each
        // is followed by a space and the formatted size.
        if (freed) {
            activityRef.statusText.setText(activityRef.getString(R.string.freed) + " " + MainActivity.formatSize(size));
        } else {
            activityRef.statusText.setText(activityRef.getString(R.string.found) + " " + MainActivity.formatSize(size));
        }
        ProgressBar progressBar = activityRef.progressBar;
        // Progress is set to the bar's current max, so the bar fills whatever max the run used,
        // matching the fixed 100% text.
        progressBar.setProgress(progressBar.getMax());
        activityRef.percentText.setText("100%");
    }
}
