package com.applovin.exoplayer2.a;

import io.reactivex.functions.Function;

/** Former lambda: whatever comes in, the captured target goes on (the campaign that passed its check). */
public final class w_2 implements Function<Object, Object> {
    public final Object target;

    public w_2(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object ignored) {
        return target;
    }
}
