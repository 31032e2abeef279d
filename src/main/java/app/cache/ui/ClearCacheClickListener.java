/*
 * Dialog click handler that closes the dialog and then starts a CleanerTask for the activity on a
 * new thread, so the UI thread stays free.
 */
package app.cache.ui;

import android.content.DialogInterface;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

import java.util.Objects;

import cleaner.CleanerTask;

public final class ClearCacheClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ClearCacheClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activityRef = this.activity;
        // Throws a NullPointerException before the dialog closes if the listener was built with no
        // activity.
        Objects.requireNonNull(activityRef);
        dialog.dismiss();
        new Thread(new CleanerTask(activityRef, true)).start();
    }
}
