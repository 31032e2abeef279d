package com.applovin.exoplayer2;

import impressions.Impression;
import io.reactivex.functions.Function;

/** Former lambda of the impression check: an impression to its campaign id. */
public final class h0_2 implements Function<Object, Object> {
    public static final h0_2 j = new h0_2();

    @Override
    public Object apply(Object impression) {
        return ((Impression) impression).getCampaignId();
    }
}
