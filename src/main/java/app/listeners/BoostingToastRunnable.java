/*
 * Runs on whatever thread calls it and only builds and shows one short toast over the activity, so
 * the activity must still be usable as a Context then.
 */
package app.listeners;

import android.widget.Toast;

import com.fentavio.sharkspace.R;

import app.toast.ToastHelper;

/**
 * Tells the user that the boost before a game launch has started.
 */
public final class BoostingToastRunnable implements Runnable {
    public final BoosterActivity activity;

    public BoostingToastRunnable(BoosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastHelper.makeToast(activity, R.string.boosting, Toast.LENGTH_SHORT, true).show();
    }
}
