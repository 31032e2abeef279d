/*
 * Receives ping results and forwards each one to the StatusFragment as a type 0 UiTask carrying
 * whole milliseconds; the finished and error callbacks do nothing.
 */
package app.status;

import android.app.Activity;

import app.ping.Pinger;
import app.ping.data.PingResult;
import app.ping.data.PingStats;

public class PingCallback implements Pinger.Listener {

    public final StatusFragment fragment;

    public PingCallback(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(PingStats stats) {


    }

    @Override
    public void onResult(PingResult result) {

        StatusFragment fragment = this.fragment;
        float ping = result.value;
        // The cast truncates toward zero, so 12.9 becomes 12 and anything below 1 becomes 0, which
        // UiTask shows as offline.
        int ms = (int) ping;

        // Dropped when getActivity() returns null; otherwise the update runs on the UI thread.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UiTask(fragment, ms, 0));
        }

    }

    @Override
    public void onError(Exception exception) {

    }
}
