/*
 * Starts a three-second SwitchCountdownTimer once the swipe fires, handing on the fragment, hint
 * view, swipe button and dialog.
 */
package app.settings;

import android.app.Dialog;
import android.widget.TextView;

import in.shadowfax.proswipebutton.ProSwipeButton;

public final class SwipeStartRunnable implements Runnable {
    public final SwitcherFragment fragment;
    public final ProSwipeButton swipeButton;
    public final TextView hintView;
    public final Dialog dialog;

    public SwipeStartRunnable(SwitcherFragment fragment, ProSwipeButton swipeButton, TextView hintView, Dialog dialog) {
        this.fragment = fragment;
        this.swipeButton = swipeButton;
        this.hintView = hintView;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        swipeButton.a(false);
        // The 9999 ms interval is longer than the 3000 ms span, so no repeated ticks occur, and
        // onFinish arrives about three seconds after start.
        new SwitchCountdownTimer(fragment, 3000, 9999, hintView, swipeButton, dialog).start();
    }
}
