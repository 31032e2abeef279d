package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final BoosterActivity activity;
    public final FloatingActionButton fab;

    public BackKeyListener(BoosterActivity activity, FloatingActionButton fab) {

         this.activity = activity;
         this.fab = fab;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
            android.view.KeyEvent keyEvent)

    {

        Objects.requireNonNull(activity);
        // Only back is consumed, its down and up both. Returning true stops the dialog's own
        // cancel, and the menu closes once per press, on the down event, through the reveal
        // animation instead. Other keys return false and keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                activity.animateMenuReveal(activity.menuView, false, activity.menuDialog, fab);
                activity.hideSystemUi();
            }

            return true;
        }

        return false;
    }
}
