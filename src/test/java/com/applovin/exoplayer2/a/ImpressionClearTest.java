/*
 * Two Robolectric tests call callback objects directly against real stores. The first hands a
 * four-entry impression list to i0_2 with a set of campaign ids, waits on the Completable it
 * returns, and reads the store back. The second runs TargetCallbacks as a synchronous continuation
 * of a task that holds the activated container, then checks the cached container and which of the
 * two config files is left on disk.
 */
package com.applovin.exoplayer2.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigContainer;
import config.ConfigStorage;
import impressions.Impression;
import impressions.ImpressionList;
import io.reactivex.Completable;
import messaging.ImpressionStore;
import remoteconfig.RemoteConfig;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImpressionClearTest {
    @Test
    public void clearingCampaignsKeepsTheOtherImpressionsInOrderAndCachesThem() throws Exception {
        ImpressionStore store = new ImpressionStore();
        ImpressionList existing = new ImpressionList();
        // A appears twice, so clearing {A} must remove every copy; B and C keep their order,
        // giving [B, C].
        for (String id : new String[] {"A", "B", "C", "A"}) {
            ImpressionList.addImpression(existing, new Impression(id));
        }
        Completable write = (Completable) new i0_2(store, new HashSet<>(Collections.singleton("A")), 0).apply(existing);
        write.blockingAwait();
        assertEquals("[B, C]", store.loadAll().blockingGet().toString());
    }

    @Test
    public void activationDropsTheFetchedConfigsAndKeepsTheActivatedOnes() throws Exception {
        RemoteConfig config = RemoteConfig.getInstance(RuntimeEnvironment.getApplication());
        ConfigContainer activated = new ConfigContainer(new JSONArray());
        // The activated container is cached in advance, so the test can check it is kept as the
        // same instance.
        config.activatedConfigs.cachedContainer = Tasks.forResult(activated);
        ConfigStorage fetched = config.fetchedConfigs.storage;
        ConfigStorage stored = config.activatedConfigs.storage;
        // Opening each file with mode 0 and closing it creates an empty file, so the test can
        // check afterwards which file was deleted.
        fetched.context.openFileOutput(fetched.fileName, 0).close();
        stored.context.openFileOutput(stored.fileName, 0).close();

        // Runnable::run as the executor runs the callback on this thread, so getResult() is ready
        // with no waiting.
        Task<Object> done = Tasks.forResult(activated).continueWith(Runnable::run, new TargetCallbacks(config));
        assertEquals(true, done.getResult());
        assertSame(activated, config.activatedConfigs.cachedContainer.getResult());
        assertTrue(stored.context.getFileStreamPath(stored.fileName).exists());
        assertFalse(fetched.context.getFileStreamPath(fetched.fileName).exists());
    }
}
