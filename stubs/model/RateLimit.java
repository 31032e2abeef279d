// Stand-in for Firebase In-App Messaging's rate limit: at most limit events per time-to-live window.
package model;

public class RateLimit {
    private final long limit;
    public final long timeToLiveMillis;

    public RateLimit(long limit, long timeToLiveMillis) {
        this.limit = limit;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public long getLimit() {
        return limit;
    }
}
