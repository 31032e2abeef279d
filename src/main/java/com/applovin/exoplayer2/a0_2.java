package com.applovin.exoplayer2;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

/**
 * Former lambda: the cancel button of the whitelist's remove dialog, which only closes it.
 */
public final class a0_2 implements AbstractDialog.OnClickListener {

    public static final a0_2 j = new a0_2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
