package app.cache.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Shared instance: the listener has no fields, so one object can serve every dialog.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = MainActivity.preferences;
        dialog.dismiss();
    }
}
