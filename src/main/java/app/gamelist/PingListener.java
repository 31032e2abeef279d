package app.gamelist;

import android.app.Activity;

import app.ping.Pinger;
import app.ping.data.PingResult;
import app.ping.data.PingStats;

public class PingListener implements Pinger.Listener {
    public final StatusFragment fragment;

    public PingListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(PingResult ping) {
        // Truncates the round-trip time to whole milliseconds; the text update is skipped while
        // getActivity() returns null.
        int result = (int) ping.value;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TextUpdateRunnable(fragment, result, 0));
        }
    }

    @Override
    public void onFinished(PingStats stats) { }

    @Override
    public void onError(Exception e) { }
}
