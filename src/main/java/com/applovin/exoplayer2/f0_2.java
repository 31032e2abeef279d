package com.applovin.exoplayer2;

import impressions.ImpressionList;
import io.reactivex.functions.Function;

/** Former lambda of the impression check: a stored impression list to its impressions. */
public final class f0_2 implements Function<Object, Object> {
    public static final f0_2 i = new f0_2();

    @Override
    public Object apply(Object list) {
        return ((ImpressionList) list).getImpressions();
    }
}
