/*
 * Forwards each ping result from a Pinger to a StatusFragment as a mode 0 DeferredUiUpdate run on
 * the main thread; finish and error events are ignored.
 */
package app.games;

import android.app.Activity;

import app.ping.Pinger;
import app.ping.data.PingResult;
import app.ping.data.PingStats;

public class ProgressCallback implements Pinger.Listener {

    public final StatusFragment host;

    public ProgressCallback(final StatusFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(final PingResult progress) {
        final StatusFragment fr = this.host;
        // The int cast drops any fractional part, so a reading that truncates to 0 is shown as
        // offline by DeferredUiUpdate.
        final int fPing = (int) progress.value;

        final Activity activity = fr.getActivity();
        if (activity != null) {
            // Posted only while the fragment's getActivity() is non-null.
            activity.runOnUiThread(new DeferredUiUpdate(fr, fPing, 0));
        }
    }

    @Override
    public void onFinished(final PingStats execution) {
    }

    @Override
    public void onError(final Exception error) {
    }
}
