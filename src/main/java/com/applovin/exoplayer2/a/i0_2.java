/*
 * Implements three callback interfaces whose use of the two fields differs. apply drops every
 * impression whose campaign ID is in a given set from a stored impression list, and returns the
 * write of the cleared list. test lets a counter through when it has expired or is still under its
 * limit. invoke uses c to pick among a_2.R, a_2.E and a_2.T.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;

import impressions.Impression;
import impressions.ImpressionList;

import java.util.HashSet;
import java.util.Objects;

import logging.Logger;

import messaging.Counter;
import messaging.ImpressionStore;
import messaging.Limits;
import messaging.RateLimitClient;

import model.RateLimit;

import proto.Message;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class i0_2 implements p_2.a_2, Function, Predicate {
    public final int c;
    public final Object d;
    public final Object e;

    public i0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        ImpressionStore store = (ImpressionStore) this.d;
        HashSet campaignIds = (HashSet) this.e;
        ImpressionList existing = (ImpressionList) obj;
        ImpressionList empty = ImpressionStore.EMPTY;
        Objects.requireNonNull(store);
        Logger.debug("Existing impressions: " + existing.toString());
        // Keeps only the impressions whose campaign is not being cleared.
        Message.Builder builder = ImpressionList.newBuilder();
        for (Impression impression : existing.getImpressions()) {
            // For example, existing impressions for campaigns A, B and C with IDs {B} give a
            // cleared list of A and C, and an empty set keeps every impression.
            if (!campaignIds.contains(impression.getCampaignId())) {
                builder.copyOnWrite();
                ImpressionList.addImpression((ImpressionList) builder.instance, impression);
            }
        }
        Message cleared = (ImpressionList) builder.build();
        Logger.debug(new StringBuilder("New cleared impression list: ").append(cleared.toString()).toString());
        // Returns the write, followed on completion by a step built from the same cleared list.
        return store.storageClient.write(cleared).doOnComplete(new ImpressionsWrittenAction(store, cleared, 2));
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        Limits limits = RateLimitClient.EMPTY;
        RateLimitClient client = (RateLimitClient) this.d;
        RateLimit rateLimit = (RateLimit) this.e;
        Counter counter = (Counter) obj;
        // isExpired is checked first, so with a limit of 5 a live counter at 4 passes, one at 5
        // fails, and an expired counter passes at any value.
        return client.isExpired(counter, rateLimit) || counter.getValue() < rateLimit.getLimit();
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Only 0 and 1 are matched, and every other c treats e as an Exception for a_2.T.
        switch (this.c) {
            case 0:
                a_2.R((b_2.a_2) this.d, (e_2) this.e, (b_2) obj);
                return;
            case 1:
                a_2.E((b_2.a_2) this.d, (String) this.e, (b_2) obj);
                return;
            default:
                a_2.T((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                return;
        }
    }
}
