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

        BoosterActivity bgDet0 = this.activity;
        Dialog adShowerDismissListener = this.dialog;

        // Same order as ConfirmDismissListener: interstitial, dismiss, then hide system UI.
        bgDet0.showInterstitialEvery();
        adShowerDismissListener.dismiss();
        bgDet0.hideSystemUi();

    }
}
