/*
 * Runs one deferred UI step on a stored target, chosen by kind, so a caller can post it and have
 * it act later. The target is held as Object and cast only when run, so it must match its kind or
 * the cast throws a ClassCastException.
 */
package androidx.appcompat.widget;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fentavio.sharkspace.whatappCleaner.WCMainActivity;
import com.fentavio.sharkspace.whatappCleaner.tabs.TabLayoutActivity;

/**
 * The delayed steps of the cleaner screens' fullscreen mode. Kind 3: hides the cleaner tab screen's
 * system UI; kind 4: hides the WhatsApp cleaner's system UI; kind 5: shows the target activity's
 * action bar.
 */
public final class FullscreenRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public FullscreenRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds other than 3, 4 and 5 do nothing.
        switch (kind) {
            case 3:
                ((TabLayoutActivity) target).hideSystemUi();
                break;
            case 4:
                ((WCMainActivity) target).hideSystemUi();
                break;
            case 5:
                ActionBar actionBar = ((AppCompatActivity) target).getSupportActionBar();
                // getSupportActionBar returns null when the activity has no action bar, and then
                // nothing is shown.
                if (actionBar != null) {
                    actionBar.show();
                }
                break;
        }
    }
}
