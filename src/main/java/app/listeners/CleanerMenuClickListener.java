/*
 * Handles two clicks selected by a mode fixed at construction. From the booster screen it offers
 * an interstitial and opens WCMainActivity; from the settings switcher it closes the shared dialog
 * and opens the store activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fentavio.sharkspace.GreensharkStoreActivity;
import com.fentavio.sharkspace.whatappCleaner.WCMainActivity;
import app.settings.SwitcherFragment;

import java.util.Objects;

public final class CleanerMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public CleanerMenuClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0: {
                BoosterActivity activity = (BoosterActivity) target;
                activity.showInterstitialIfReady();
                Intent intent = new Intent(activity, WCMainActivity.class);
                activity.startActivity(intent);
                break;
            }
            default: {
                Fragment fragment = (SwitcherFragment) target;
                // Fails fast with a NullPointerException when no fragment was given, before the
                // dialog or intent is touched.
                Objects.requireNonNull(fragment);
                // The dialog is held statically on SwitcherFragment rather than on this instance,
                // and it is dismissed before the store opens.
                SwitcherFragment.activeDialog.dismiss();
                // leave switcher and open the store
                Intent intent = new Intent(fragment.getActivity(), GreensharkStoreActivity.class);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
