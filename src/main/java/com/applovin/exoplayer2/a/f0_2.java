/*
 * Serves as a p_2.a_2 that forwards its two objects to a_2.d0, and as an RxJava Action whose work
 * is picked by the int c: 1 records a click on an in-app message and notifies click listeners, and
 * any other value stores fresh limits in a rate-limit client.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import messaging.AppAnalyzerListener;
import messaging.Limits;
import messaging.ListenerRegistry;
import messaging.ClickNotifier;
import messaging.MetricsLogger;
import messaging.RateLimitClient;

import model.ClickAction;
import model.InAppMessage;

import io.reactivex.Maybe;
import io.reactivex.functions.Action;

public final class f0_2 implements p_2.a_2, Action {
    public final int c;
    public final Object d;
    public final Object e;

    /**
     * The selector comes last in the arguments but is stored first, while d and e keep the first
     * two arguments in order.
     */
    public f0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.d0((b_2.a_2) this.d, (com.applovin.exoplayer2.g.a_2) this.e, (b_2) obj);
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.c) {
            case 1:
                AppAnalyzerListener listener = (AppAnalyzerListener) this.d;
                ClickAction action = (ClickAction) this.e;
                MetricsLogger logger = listener.metricsLogger;
                InAppMessage message = listener.message;
                Objects.requireNonNull(logger);
                // Test messages skip the ID lookup and the fiam_action log entry, but the click
                // listeners below are still notified.
                if (!message.metadata.isTestMessage) {
                    // The click event itself is sent later, from e0_2, once the installation ID
                    // arrives.
                    logger.installations.getId().addOnSuccessListener(new e0_2(logger, message));
                    logger.logEvent(message, "fiam_action", true);
                }
                for (ListenerRegistry.ClickHolder holder : logger.listeners.clickListeners.values()) {
                    ThreadPoolExecutor executor = ListenerRegistry.executor;
                    Objects.requireNonNull(holder);
                    // Each listener gets its own ClickNotifier task on the shared executor, so
                    // delivery runs off this thread and in no set order.
                    executor.execute(new ClickNotifier(holder, message, action));
                }
                return;
            default:
                RateLimitClient client = (RateLimitClient) this.d;
                Limits limits = (Limits) this.e;
                Limits empty = RateLimitClient.EMPTY;
                Objects.requireNonNull(client);
                // A null limits throws here, before the cache is touched.
                Objects.requireNonNull(limits, "item is null");
                // Later subscribers to cachedLimits receive this value instead of the previous
                // one.
                client.cachedLimits = Maybe.just(limits);
                return;
        }
    }
}
