/*
 * One listener serves two dialogs, chosen by kind, and target's type depends on kind: a
 * SwitcherFragment for 1 and an Activity for 2. Any other kind does nothing, not even dismiss.
 * Which button was pressed is not read.
 */
package app.settings;

import android.app.Activity;
import android.content.DialogInterface;

import app.listeners.BoosterActivity;

/**
 * kind 1: OK on the network switcher note; closes the note and hides the system UI again.
 * kind 2: Cancel on the WhatsApp cleaner's "open settings" prompt; closes it and the screen, as its other prompts do.
 */
public final class SwitcherNoteOkListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public SwitcherNoteOkListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                dialog.dismiss();
                ((BoosterActivity) ((SwitcherFragment) target).getActivity()).hideSystemUi();
                break;
            case 2:
                dialog.dismiss();
                ((Activity) target).finish();
                break;
        }
    }
}
