/*
 * forHost builds a pinger for the PING_HOST setting, or for the given host when that is unset.
 * setTimeout and setCount must be called before start, which stores the listener and starts a new
 * thread running run. run resolves the host once and then times an isReachable call for each try,
 * so every listener call arrives on that thread.
 */
package app.ping;

import java.io.IOException;
import java.net.InetAddress;

import app.ping.data.PingResult;
import app.ping.data.PingStats;
import app.prefs.PrefsHelper;

/**
 * Pings a host count times on a thread of its own, each try waiting up to timeout ms. Each try goes to
 * onResult, with its reply's time or 0 when no reply came, and then onFinished follows; a host that
 * can't be resolved or reached ends in onError. The PING_HOST setting, when set, replaces the host.
 */
public final class Pinger implements Runnable {
    public static final String HOST_PREF = "PING_HOST";

    public final String host;
    public int timeout = 1000;
    public int count = 1;
    public Listener listener;

    public Pinger(String host) {
        this.host = host;
    }

    public static Pinger forHost(String host) {
        // Reads the static prefs, so PrefsHelper.init must have run first.
        return new Pinger(PrefsHelper.getString(HOST_PREF, host));
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void start(Listener listener) {
        this.listener = listener;
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            // An unknown host throws UnknownHostException, an IOException, so it ends in onError
            // before any onResult.
            InetAddress address = InetAddress.getByName(host);
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                boolean answered = address.isReachable(timeout);
                // Nanoseconds divided by 1e6 give milliseconds, so 23,400,000 ns gives 23.4; an
                // unanswered try reports 0.
                listener.onResult(new PingResult(answered ? (System.nanoTime() - start) / 1e6f : 0));
            }
            // Reached only when every try ran; an IOException partway through goes to onError
            // after the earlier onResult calls, and onFinished is skipped.
            listener.onFinished(new PingStats());
        } catch (IOException e) {
            listener.onError(e);
        }
    }

    public interface Listener {
        void onResult(PingResult result);

        void onFinished(PingStats stats);

        void onError(Exception e);
    }
}
