/*
 * Receives pinger callbacks and passes each result's value to a UiUpdateTask of kind 1, posted
 * with runOnUiThread so the fragment's views change on the UI thread.
 */
package app.games2;

import android.app.Activity;

import app.ping.Pinger;
import app.ping.data.PingResult;
import app.ping.data.PingStats;
import app.status.UiUpdateTask;

/**
 * Forwards ping results to the UI thread. Errors and completion are ignored.
 */
public class PingListener implements Pinger.Listener {
    public final StatusFragment fragment;

    public PingListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(PingResult data) {
        StatusFragment fragment = this.fragment;
        // The ping value is truncated to int. Results arriving after getActivity() returns null are dropped.
        int progress = (int) data.value;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UiUpdateTask(fragment, progress, 1));
        }

    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onFinished(PingStats data) {
    }
}
