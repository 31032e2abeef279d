// Stand-in for Firebase In-App Messaging's clock: the device's wall clock.
package time;

public class Clock {
    public long now() {
        return System.currentTimeMillis();
    }
}
