/*
 * Close-button handler: calls the activity's showInterstitialEvery, dismisses the given dialog,
 * then hides the system UI again, in that order.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {

    public final BoosterActivity activity;
    public final Dialog dialog;

    public CloseDialogListener(BoosterActivity activity, Dialog dialog) {

         this.activity = activity;
         this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        activity.showInterstitialEvery();
        dialog.dismiss();
        activity.hideSystemUi();

    }
}
