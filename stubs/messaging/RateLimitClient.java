// Stand-in for Firebase In-App Messaging's rate limiter; its limits live in memory only.
package messaging;

import io.reactivex.Maybe;
import model.RateLimit;
import time.Clock;

public class RateLimitClient {
    public static final Limits EMPTY = new Limits();
    public Maybe<Limits> cachedLimits = Maybe.empty();
    private final Clock clock = new Clock();

    /** Whether the counter's window is over, so its count no longer counts. */
    public boolean isExpired(Counter counter, RateLimit rateLimit) {
        return clock.now() - counter.startTime > rateLimit.timeToLiveMillis;
    }
}
