/*
 * A click listener whose action is chosen by kind, on an untyped target; only kind 0 acts, and any
 * other kind does nothing.
 */
package app.listeners;

import android.view.View;

import com.fentavio.sharkspace.SharkMainActivity;

import app.settings.AboutFragment;

/**
 * Kind 0 expects a SharkMainActivity: its about row shows the settings screen, and the bars come back
 * if they slid out.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AboutClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The cast throws unless target is a SharkMainActivity.
                SharkMainActivity activity = (SharkMainActivity) target;
                activity.showFragment(AboutFragment.class);
                if (activity.started) activity.refreshUi();
                break;
        }
    }
}
