package com.applovin.exoplayer2.a;

import static org.junit.Assert.assertEquals;

import impressions.Impression;
import impressions.ImpressionList;
import io.reactivex.Completable;
import messaging.ImpressionStore;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImpressionClearTest {
    @Test
    public void clearingCampaignsKeepsTheOtherImpressionsInOrderAndCachesThem() throws Exception {
        ImpressionStore store = new ImpressionStore();
        ImpressionList existing = new ImpressionList();
        for (String id : new String[] {"A", "B", "C", "A"}) {
            ImpressionList.addImpression(existing, new Impression(id));
        }
        Completable write = (Completable) new i0_2(store, new HashSet<>(Collections.singleton("A")), 0).apply(existing);
        write.blockingAwait();
        assertEquals("[B, C]", store.loadAll().blockingGet().toString());
    }
}
