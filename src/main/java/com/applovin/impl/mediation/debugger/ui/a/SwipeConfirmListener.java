/*
 * Keeps the switcher fragment, the swipe button, a hint view and the dialog, and on a confirmed
 * swipe hands all four to a new SwipeStartRunnable.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.settings.SwipeStartRunnable;
import app.settings.SwitcherFragment;
import in.shadowfax.proswipebutton.ProSwipeButton;

/**
 * Network switcher swipe: a confirmed swipe posts SwipeStartRunnable, which starts the countdown.
 */
public final class SwipeConfirmListener implements ProSwipeButton.OnSwipeListener {
    public final SwitcherFragment fragment;
    public final ProSwipeButton swipeButton;
    public final TextView hintView;
    public final Dialog dialog;

    public SwipeConfirmListener(SwitcherFragment fragment, ProSwipeButton swipeButton, TextView hintView, Dialog dialog) {
        this.fragment = fragment;
        this.swipeButton = swipeButton;
        this.hintView = hintView;
        this.dialog = dialog;
    }

    @Override
    public void onSwipeConfirm() {
        // Posting to the main looper puts the start on the UI thread's queue, even if the confirm
        // arrives on another thread, and runs it after the current event has finished.
        new Handler(Looper.getMainLooper()).post(new SwipeStartRunnable(fragment, swipeButton, hintView, dialog));
    }
}
