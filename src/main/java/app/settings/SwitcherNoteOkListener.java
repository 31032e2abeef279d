package app.settings;

import android.content.DialogInterface;

import app.listeners.BoosterActivity;

/**
 * kind 1: OK on the network switcher note; closes the note and hides the system UI again.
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
                ((BoosterActivity) ((SwitcherFragment) target).i()).hideSystemUi();
                break;
        }
    }
}
