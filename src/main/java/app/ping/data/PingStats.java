package app.ping.data;

/**
 * Handed to Pinger.Listener.onFinished once every try has run.
 */
public final class PingStats {
}
