/*
 * A stateless listener shared through INSTANCE; it ignores which button was pressed and just
 * dismisses the dialog that delivered the click.
 */
package com.applovin.exoplayer2;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

/**
 * The cancel button of the whitelist's remove dialog, which only closes it.
 */
public final class DismissButtonListener implements AbstractDialog.OnClickListener {

    public static final DismissButtonListener INSTANCE = new DismissButtonListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
