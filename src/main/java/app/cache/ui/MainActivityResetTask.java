/*
 * Runnable that resets MainActivity state, chosen by mode: 0 ends scanning through
 * setScanning(false), 1 clears the results view, and any other mode calls c on its target.
 */
package app.cache.ui;

import android.content.SharedPreferences;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

public final class MainActivityResetTask implements Runnable {

    public final int mode;
    /**
     * A MainActivity for modes 0 and 1; other modes expect a different type, so the cast in run
     * must match the mode.
     */
    public final Object target;

    public MainActivityResetTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MainActivity activityRef = (MainActivity) this.target;
                SharedPreferences prefs = MainActivity.preferences;
                activityRef.setScanning(false);
                break;
            case 1:
                MainActivity activityRef1 = (MainActivity) this.target;
                // Drops every result view, then blanks the path text.
                activityRef1.filesLayout.removeAllViews();
                activityRef1.pathText.setText("");
                // Progress 0 with a max of 1 shows an empty bar.
                activityRef1.progressBar.setProgress(0);
                activityRef1.progressBar.setMax(1);
                break;
            default:
                ((androidx.emoji2.text.j_2.b_2) this.target).c();
                break;
        }
    }
}
