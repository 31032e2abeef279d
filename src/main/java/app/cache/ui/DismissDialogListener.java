/*
 * Shared, stateless dialog click handler that only dismisses the dialog, whichever button was
 * pressed; use INSTANCE rather than new copies.
 */
package app.cache.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
