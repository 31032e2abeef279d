/*
 * Immutable: value is fixed when the result is built and never changes.
 */
package app.ping.data;

/**
 * One try: value is its round-trip time in ms, 0 when no reply came.
 */
public final class PingResult {
    public final float value;

    public PingResult(float value) {
        this.value = value;
    }
}
