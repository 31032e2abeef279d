/*
 * When run, wraps value in a Maybe and stores it as the target store's cached impression list, so
 * later reads are served from that value.
 */
package com.applovin.exoplayer2.a;

import impressions.ImpressionList;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;
import messaging.ImpressionStore;

/** Run once an impression write is done; kind 2 is the only one used. */
public final class ImpressionsWrittenAction implements Action {
    public final Object target;
    public final Object value;
    public final int kind;

    public ImpressionsWrittenAction(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind reaches the default branch, so kind does not change the effect; target must
        // be an ImpressionStore and value an ImpressionList, or the casts throw.
        switch (kind) {
            default:
                // The written impression list becomes the store's cached one.
                ((ImpressionStore) target).cache = Maybe.just((ImpressionList) value);
        }
    }
}
