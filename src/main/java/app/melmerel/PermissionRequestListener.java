/*
 * Dialog button handler that asks the user for write and read external-storage permissions on
 * behalf of the cleaner activity.
 */
package app.melmerel;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import com.fentavio.sharkspace.whatappCleaner.WCMainActivity;

import java.util.Objects;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final WCMainActivity activity;

    public PermissionRequestListener(WCMainActivity wCMainActivity) {
        this.activity = wCMainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // Runtime permission requests exist only from API 23, so older devices skip this silently.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
            // The grant result comes back to the activity's permission callback tagged with
            // request code 1002.
            activity.requestPermissions(permissions, 1002);
        }
    }
}
