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
    public final boolean onKey(DialogInterface dialog0, int keyCode,
            android.view.KeyEvent keyEvent)

    {

        BoosterActivity bgDet0 = this.activity;
        FloatingActionButton fb = this.fab;

        Objects.requireNonNull(bgDet0);
        // Only back is consumed, its down and up both. Returning true stops the dialog's own
        // cancel, and the menu closes once per press, on the down event, through the reveal
        // animation instead. Other keys return false and keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                bgDet0.animateMenuReveal(bgDet0.menuView, false, bgDet0.menuDialog, fb);
                bgDet0.hideSystemUi();
            }

            return true;
        }

        return false;
    }
}
