/*
 * Runnable that applies one of two changes to MainActivity, chosen by mode: mode 0 shows the
 * support action bar, and any other mode syncs the clean and analyze buttons with
 * CleanerTask.running. It touches views, so it must run on the UI thread.
 */
package app.cache.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cleaner.CleanerTask;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

public final class ActivityUiUpdater implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public ActivityUiUpdater(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AppCompatActivity activityRef = this.activity;
                ActionBar supportActionBar = activityRef.getSupportActionBar();
                // getSupportActionBar returns null when the activity has no action bar, and
                // nothing is shown then.
                if (supportActionBar != null) {
                    supportActionBar.show();
                    return;
                }
                return;
            default:
                AppCompatActivity activityRef2 = this.activity;
                // Both buttons are enabled only while no cleaner task runs; with running true both
                // stay disabled until this updater runs again and sees it false.
                activityRef2.findViewById(R.id.cleanBtn).setEnabled(!CleanerTask.running);
                activityRef2.findViewById(R.id.analyzeBtn).setEnabled(!CleanerTask.running);
                return;
        }
    }
}
