/*
 * One class that implements several unrelated callback interfaces over a single stored object c.
 * They cover the whitelist folder picker's result, a web message bridge, a campaign time-window
 * filter, the ad SDK's init notice, a remote-config fetch continuation and the activation
 * continuation. Each creator wraps the object that the matching callback expects; GreenSharkApp,
 * for example, wraps itself for onSdkInitialized. The activation continuation ties RemoteConfig's
 * fetched cache and its storage together: it clears both, then passes the activated experiments on
 * to A/B testing.
 */
package com.applovin.exoplayer2.a;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;

import abt.AbtException;

import campaigns.Campaign;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.fentavio.sharkspace.GreenSharkApp;
import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;
import com.fentavio.sharkspace.cachecleaner.controllers.WhitelistActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import config.ConfigCache;
import config.ConfigContainer;
import config.ConfigStorage;

import app.listeners.Defaults;

import messaging.CampaignFilter;

import io.reactivex.functions.Predicate;

import remoteconfig.RemoteConfig;

import time.Clock;

import util.Ordinals;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each callback casts the stored object c to the type it needs, so an instance may only receive
 * the callback that matches what it was built with; any other throws ClassCastException.
 */
public final class TargetCallbacks implements p_2.a_2, AppLovinSdk.SdkInitializationListener, ActivityResultCallback, Predicate, Continuation, SuccessContinuation, WebViewCompat.WebMessageListener {
    /**
     * The one target for every callback; it is set in the constructor and never reassigned.
     */
    public final Object c;

    public TargetCallbacks(Object obj) {
        this.c = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        WhitelistActivity whitelistActivity = (WhitelistActivity) this.c;
        Uri uri = (Uri) obj;
        List<String> list = WhitelistActivity.paths;
        // Fails fast with NullPointerException if no activity was stored, even when the result is
        // null.
        Objects.requireNonNull(whitelistActivity);
        // A null result leaves the whitelist and the saved preferences unchanged.
        if (uri != null) {
            // Keeps the path text after the first colon, e.g. "/tree/primary:Download" becomes
            // "Download"; with no colon, indexOf is -1 and the whole path is kept.
            WhitelistActivity.paths.add(uri.getPath().substring(uri.getPath().indexOf(":") + 1));
            // Saved as a set, so duplicate paths in the list collapse to one entry in preferences.
            MainActivity.preferences.edit().putStringSet("whitelist", new HashSet(WhitelistActivity.paths)).apply();
            // Refreshes after the save, so the screen is redrawn from the updated static paths
            // list.
            whitelistActivity.refresh();
        }
    }

    /**
     * Passes every argument unchanged to the bridge held in c, which alone decides what the
     * message means.
     */
    @Override // androidx.webkit.WebViewCompat.WebMessageListener
    public final void onPostMessage(WebView webView, WebMessageCompat message, Uri uri, boolean mainFrame, JavaScriptReplyProxy replyProxy) {
        ((WebViewBridgeInterface) this.c).onHandleInvocation(webView, message, uri, mainFrame, replyProxy);
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // c must be the CampaignFilter and every item tested a Campaign, or the casts throw.
        CampaignFilter filter = (CampaignFilter) this.c;
        Campaign campaign = (Campaign) obj;
        // Outside test mode, only campaigns running at the current time pass.
        if (!filter.testMode.enabled) {
            // The time comes from the filter's own clock rather than the system clock, so the
            // window check follows whatever clock the filter was built with.
            Clock clock = filter.clock;
            long startTime;
            long endTime;
            // Type 1 reads the primary payload's window, type 2 the experimental one; any other
            // type fails outside test mode.
            if (Ordinals.equal(campaign.getPayloadType(), 1)) {
                startTime = campaign.getPrimaryPayload().getStartTime();
                endTime = campaign.getPrimaryPayload().getEndTime();
            } else if (Ordinals.equal(campaign.getPayloadType(), 2)) {
                startTime = campaign.getExperimentalPayload().getStartTime();
                endTime = campaign.getExperimentalPayload().getEndTime();
            } else {
                return false;
            }
            long now = clock.now();
            // Both bounds are exclusive: with start 1000 and end 2000, now 1500 passes but 1000
            // and 2000 do not.
            if (!(now > startTime && now < endTime)) {
                return false;
            }
        }
        // Test mode skips the window check, so every campaign passes there, including payload
        // types other than 1 and 2.
        return true;
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        GreenSharkApp greenSharkApp = (GreenSharkApp) this.c;
        GreenSharkApp greenSharkApp2 = GreenSharkApp.instance;
        // Throws NullPointerException when the instance was built around null.
        Objects.requireNonNull(greenSharkApp);
        final Integer num = Defaults.defaultCount;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // Ignores its input and always resolves to the stored c.
        return Tasks.forResult((com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) this.c);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Both casts must hold, c to b_2.a_2 and the event to b_2, or ClassCastException is thrown
        // before a_2.P runs.
        a_2.P((b_2.a_2) this.c, (b_2) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // c is the RemoteConfig whose fetched configs are being activated; a successful task's
        // result is the activated ConfigContainer.
        RemoteConfig remoteConfig = (RemoteConfig) this.c;
        Objects.requireNonNull(remoteConfig);
        // A failed task returns false before the cache or the stored file is touched.
        if (!task.isSuccessful()) {
            return false;
        }
        // The fetched configs are now the activated ones: drops the fetched cache and its file
        // before applying the experiments.
        ConfigCache fetchedConfigs = remoteConfig.fetchedConfigs;
        // Each object is locked on its own, and the cache is cleared before the file is deleted.
        synchronized (fetchedConfigs) {
            // The cache now holds a task resolved to null, not the fetched container.
            fetchedConfigs.cachedContainer = Tasks.forResult(null);
        }
        // The delete runs under the storage's own lock, so it cannot interleave with other code
        // synchronized on the same storage.
        ConfigStorage storage = fetchedConfigs.storage;
        synchronized (storage) {
            storage.context.deleteFile(storage.fileName);
        }
        // A null result is only logged; the method still returns true.
        if (task.getResult() != null) {
            // experiments is a JSON array, which toExperimentMaps turns into one string map per
            // experiment.
            JSONArray experiments = ((ConfigContainer) task.getResult()).experiments;
            // Without an A/B testing client the experiments are not applied, and the result is
            // still true.
            if (remoteConfig.abTesting != null) {
                try {
                    List<Map<String, String>> list = RemoteConfig.toExperimentMaps(experiments);
                    // If parsing throws, replaceAllExperiments is never called and this call
                    // leaves the experiments as they were; either failure is only logged.
                    remoteConfig.abTesting.replaceAllExperiments(list);
                } catch (JSONException e) {
                    Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                } catch (AbtException e) {
                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                }
            }
        } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
        }
        return true;
    }
}
