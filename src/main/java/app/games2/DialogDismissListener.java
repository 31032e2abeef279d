package app.games2;

import android.app.Dialog;
import android.view.View;

import app.listeners.BoosterActivity;

/**
 * Closes the dialog, then the fragment's activity shows its interstitial and hides the system UI.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final StatusFragment fragment;
    public final Dialog dialog;


    public DialogDismissListener(StatusFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        StatusFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        // getActivity() is read again before each call. The dialog is dismissed before either activity
        // callback runs.
        BoosterActivity activity = (BoosterActivity) fragment.getActivity();
        activity.showInterstitialEvery();
        activity = (BoosterActivity) fragment.getActivity();
        activity.hideSystemUi();
    }
}
