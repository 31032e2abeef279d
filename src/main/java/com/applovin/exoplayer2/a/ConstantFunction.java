/*
 * Maps any input to the single object captured at construction, so a stream can swap a check's
 * outcome back for the item that was checked.
 */
package com.applovin.exoplayer2.a;

import io.reactivex.functions.Function;

/** Whatever comes in, the captured target goes on (the campaign that passed its check). */
public final class ConstantFunction implements Function<Object, Object> {
    public final Object target;

    public ConstantFunction(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object ignored) {
        return target;
    }
}
