/*
 * Dialog button handler that closes the dialog and then finishes the cleaner activity, leaving
 * that screen.
 */
package app.melmerel;

import android.app.Activity;
import android.content.DialogInterface;

import com.fentavio.sharkspace.whatappCleaner.WCMainActivity;

import java.util.Objects;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    public final WCMainActivity activity;

    public DismissAndFinishListener(WCMainActivity wCMainActivity) {
        this.activity = wCMainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // Dismissing first keeps the dialog from outliving the window of the activity that is
        // finishing.
        dialogInterface.dismiss();
        activity.finish();
    }
}
