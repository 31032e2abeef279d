/*
 * Confirm-button handler that runs showInterstitialEvery on the activity, dismisses the dialog it
 * was built with and finally re-hides the system UI.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class ConfirmDismissListener implements View.OnClickListener {

    public final BoosterActivity activity;
    public final Dialog dialog;

    public ConfirmDismissListener(BoosterActivity activity, Dialog dialog) {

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
