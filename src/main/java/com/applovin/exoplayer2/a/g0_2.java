/*
 * Implements four callback interfaces over the same two fields, and each one reads them as
 * different types. The two p_2 invoke overloads forward to a_2.c and a_2.M. run records a
 * dismissal of an in-app message and notifies the dismiss listeners. test keeps a counter only
 * while the rate-limit client says it has not expired against the given limit.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;

import events.DismissType;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import messaging.AppAnalyzerListener;
import messaging.Counter;
import messaging.DismissNotifier;
import messaging.Limits;
import messaging.ListenerRegistry;
import messaging.MetricsLogger;
import messaging.RateLimitClient;

import model.InAppMessage;
import model.RateLimit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;

import app.cache.ui.WhitelistDeleteCallback;

public final class g0_2 implements p_2.a_2, Action, p_2.b_2, Predicate {
    public final Object c;
    public final Object d;

    public g0_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.c((b_2.a_2) this.c, (String) this.d, (b_2) obj);
    }

    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.M((a_2) this.c, (an) this.d, (b_2) obj, flags);
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        AppAnalyzerListener listener = (AppAnalyzerListener) this.c;
        DismissType type = (DismissType) this.d;
        MetricsLogger logger = listener.metricsLogger;
        InAppMessage message = listener.message;
        Objects.requireNonNull(logger);
        // Test messages skip the ID lookup, and so the WhitelistDeleteCallback, yet dismiss
        // listeners are still notified.
        if (!message.metadata.isTestMessage) {
            logger.installations.getId().addOnSuccessListener(new WhitelistDeleteCallback(logger, message, type));
        }
        for (ListenerRegistry.DismissHolder holder : logger.listeners.dismissListeners.values()) {
            ThreadPoolExecutor executor = ListenerRegistry.executor;
            Objects.requireNonNull(holder);
            // One DismissNotifier task per registered listener runs on the shared executor, off
            // this thread and in no set order.
            executor.execute(new DismissNotifier(holder, message, type));
        }
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        Limits limits = RateLimitClient.EMPTY;
        // True means the counter is still current for this limit.
        return !((RateLimitClient) this.c).isExpired((Counter) obj, (RateLimit) this.d);
    }
}
