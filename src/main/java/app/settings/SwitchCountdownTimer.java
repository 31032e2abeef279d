/*
 * Counts down before the radio settings launch. Ticks write the switcher hint string into the hint
 * view. When the countdown finishes, it posts a RadioSettingsRunnable to the activity's UI thread.
 * Both callbacks call getActivity(), so the fragment must still be attached when they fire.
 */
package app.settings;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.fentavio.sharkspace.R;

import in.shadowfax.proswipebutton.ProSwipeButton;

public class SwitchCountdownTimer extends CountDownTimer {
    public final SwitcherFragment fragment;
    public final TextView hintView;
    public final ProSwipeButton swipeButton;
    public final Dialog dialog;

    public SwitchCountdownTimer(SwitcherFragment fragment, long millisInFuture, long countDownInterval, TextView hintView, ProSwipeButton swipeButton, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.hintView = hintView;
        this.swipeButton = swipeButton;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        // Passing this lets RadioSettingsRunnable reach the fragment through timer.fragment for
        // startActivity, getString and showSwitcherNote.
        this.fragment.getActivity().runOnUiThread(new RadioSettingsRunnable(this, swipeButton, dialog, hintView));
    }

    @Override
    public void onTick(long l) {
        this.fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The hint is read through the fragment on each tick, so it follows the fragment's
                // current resources.
                hintView.setText(fragment.getString(R.string.hint_switcher));
            }
        });
    }
}
