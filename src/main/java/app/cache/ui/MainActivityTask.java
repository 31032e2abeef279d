/*
 * Runnable for MainActivity with two modes: 0 calls refreshViews, and any other shows a short
 * toast with the clipboard_clear_failed string. Both touch the UI, so it must run on the UI
 * thread.
 */
package app.cache.ui;

import android.widget.Toast;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

import java.util.Objects;

public final class MainActivityTask implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MainActivity activityRef = this.activity;
                activityRef.refreshViews();
                return;
            default:
                MainActivity activityRef2 = this.activity;
                // Throws a NullPointerException on a null activity before Toast.makeText uses it
                // as the context.
                Objects.requireNonNull(activityRef2);
                Toast.makeText(activityRef2, R.string.clipboard_clear_failed, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
