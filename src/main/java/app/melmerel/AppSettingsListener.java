/*
 * Dialog button handler that opens the system app-details screen for this app's own package, where
 * the user can grant the permissions it needs.
 */
package app.melmerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fentavio.sharkspace.whatappCleaner.WCMainActivity;

import java.util.Objects;

public final class AppSettingsListener implements DialogInterface.OnClickListener {
    public final WCMainActivity activity;

    public AppSettingsListener(WCMainActivity wCMainActivity) {
        this.activity = wCMainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WCMainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme with the app's own package name selects which app's details page
        // the settings screen shows.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 1002 lets the activity recognise the return from the settings screen in its
        // result callback.
        activity.startActivityForResult(intent, 1002);
    }
}
