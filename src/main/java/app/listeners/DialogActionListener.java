/*
 * Click handler with two behaviours picked by kind: closing a dialog on a BoosterActivity, or
 * opening the system settings page for one app from an AppListAdapter's list.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import app.model.AppInfo;
import apps.AppListAdapter;

/**
 * Kind 0 expects a BoosterActivity with a Dialog as extra. Any other kind expects an
 * AppListAdapter with an AppInfo.
 */
public final class DialogActionListener implements View.OnClickListener {

    public final Object target;
    public final Object extra;
    public final int kind;

    public DialogActionListener(Object target, Object extra, int kind) {

        this.kind = kind;
        this.target = target;
        this.extra = extra;

    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                BoosterActivity activity = (BoosterActivity) target;
                Object extra = this.extra;

                Objects.requireNonNull(activity);
                ((Dialog) extra).dismiss();
                // The system UI is hidden right after the dialog goes, and an interstitial follows
                // only when one is ready.
                activity.hideSystemUi();
                activity.showInterstitialIfReady();


                break;


            default:

                AppListAdapter thizz = (AppListAdapter) target;
                AppInfo app = (AppInfo) this.extra;


                Objects.requireNonNull(thizz);
                final Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI has the form package:<packageName>. The app-details settings action
                // uses it to choose which app's page to show.
                final Uri fromParts = Uri.fromParts("package", app.packageName, null);
                intent.setData(fromParts);
                // The settings screen starts from the adapter's context with no task flags added,
                // so that context must be able to start activities without them.
                thizz.context.startActivity(intent);

                break;
        }
    }
}
