/*
 * Closes a dialog for a SwitcherFragment. It asks the host BoosterActivity to
 * showInterstitialEvery, dismisses the dialog, then calls hideSystemUi, the same steps as kind 0
 * of DialogActionListener.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.listeners.BoosterActivity;

public final class DismissDialogListener implements View.OnClickListener
{

    public final SwitcherFragment fragment;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Dialog purchaseDialog = (Dialog) this.dialog;
        // Dismiss the popup window
        ((BoosterActivity)fragment.getActivity()).showInterstitialEvery();
        purchaseDialog.dismiss();
        ((BoosterActivity)fragment.getActivity()).hideSystemUi();
    }

    public DismissDialogListener(SwitcherFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
