/*
 * Click handler: kind 0 sends a BoosterActivity to CrosshairActivity once the
 * CROSSHAIR_IS_PURCHASED flag is set, and to the upgrade dialog otherwise. Any other kind closes
 * the dialog held in SwitcherFragment.activeDialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;

import java.util.Objects;

import app.prefs.PrefsHelper;
import app.settings.SwitcherFragment;

public final class PurchaseCrosshairListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public PurchaseCrosshairListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                BoosterActivity activity = (BoosterActivity) target;

                Objects.requireNonNull(activity);
                // The flag defaults to false, so a missing preference counts as not purchased.
                if (PrefsHelper.getBoolean("CROSSHAIR_IS_PURCHASED", false)) {
                    activity.startActivity(new Intent(activity, CrosshairActivity.class));
                } else {
                    activity.showUpgradeDialog();
                }


                break;


            default:

                SwitcherFragment target = (SwitcherFragment) this.target;

                Objects.requireNonNull(target);
                // The fragment instance only supplies the host activity. The dialog comes from the
                // static field, so that field must be set before this click.
                SwitcherFragment.activeDialog.dismiss();
                ((BoosterActivity) target.getActivity()).hideSystemUi();


                break;
        }
    }
}
