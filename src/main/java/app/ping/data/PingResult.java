package app.ping.data;

/**
 * One reply: value is its round-trip time in ms.
 */
public final class PingResult {
    public final float value;

    public PingResult(float value) {
        this.value = value;
    }
}
