/*
 * A stateless predicate shared through INSTANCE that inverts a Boolean flag; a null or non-Boolean
 * input throws on the cast or the unboxing.
 */
package com.applovin.exoplayer2;

import io.reactivex.functions.Predicate;

/** The impression check's filter: passes a campaign that has not been impressed yet. */
public final class NotImpressedFilter implements Predicate<Object> {
    public static final NotImpressedFilter INSTANCE = new NotImpressedFilter();

    @Override
    public boolean test(Object impressed) {
        return !(Boolean) impressed;
    }
}
