// Stand-in for Firebase In-App Messaging's rate-limit counter: a count since a window's start.
package messaging;

public class Counter {
    private final long value;
    public final long startTime;

    public Counter(long value, long startTime) {
        this.value = value;
        this.startTime = startTime;
    }

    public long getValue() {
        return value;
    }
}
