/*
 * When the menu dialog appears, this runs the activity's reveal animation on menuView in the
 * showing direction and passes no dialog. The back-key handler runs the hiding direction and
 * passes menuDialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final BoosterActivity activity;
    public final FloatingActionButton fab;

    public DialogShowListener(BoosterActivity activity, FloatingActionButton fab) {

         this.activity = activity;
         this.fab = fab;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        activity.animateMenuReveal(activity.menuView, true, null, fab);

    }
}
