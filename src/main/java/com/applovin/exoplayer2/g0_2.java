package com.applovin.exoplayer2;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/** Former lambdas of the impression check: h streams a list's items, i passes "not impressed yet". */
public final class g0_2 implements Function<Object, Object>, Predicate<Object> {
    public static final g0_2 h = new g0_2();
    public static final g0_2 i = new g0_2();

    @Override
    public Object apply(Object list) {
        return Observable.fromIterable((List<?>) list);
    }

    @Override
    public boolean test(Object impressed) {
        return !(Boolean) impressed;
    }
}
