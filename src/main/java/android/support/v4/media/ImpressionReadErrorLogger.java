/*
 * A stateless Rx error consumer: it logs only the error's message, at warning level under the
 * InAppMessaging tag, and the shared INSTANCE serves every subscription.
 */
package android.support.v4.media;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs a failed read of the impression store. */
public final class ImpressionReadErrorLogger implements Consumer<Throwable> {
    public static final ImpressionReadErrorLogger INSTANCE = new ImpressionReadErrorLogger();

    @Override
    public void accept(Throwable error) {
        Log.w("InAppMessaging", "Impression store read fail: " + error.getMessage());
    }
}
