/*
 * Handles a click on a view in a status dialog. The fragment and the dialog are fixed when the
 * listener is built, but fragment.getActivity() is looked up on every click. If the fragment is
 * detached, that call gives null and the method call after the cast throws NullPointerException.
 */
package app.status;

import android.app.Dialog;
import android.view.View;

import app.listeners.BoosterActivity;

public final class DialogDismissListener implements View.OnClickListener {

    public final StatusFragment fragment;
    public final Dialog dialog;

    public DialogDismissListener(StatusFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        StatusFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        // Dismisses first, then the host shows its ad and hides the system UI. fragment.getActivity() must be a
        // BoosterActivity or the cast throws ClassCastException.
        dialog.dismiss();
        ((BoosterActivity) fragment.getActivity()).showInterstitialEvery();
        ((BoosterActivity) fragment.getActivity()).hideSystemUi();
    }
}
