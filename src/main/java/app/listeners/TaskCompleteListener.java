package app.listeners;

import com.applovin.exoplayer2.f0_2;
import com.applovin.exoplayer2.g0_2;
import com.applovin.exoplayer2.h0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import campaigns.Campaign;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import messaging.CampaignAction;
import messaging.ImpressionStore;
import messaging.MessageStreamManager;
import util.Ordinals;

/**
 * Two roles share source. apply casts it to MessageStreamManager and onComplete casts it to
 * BoosterActivity, so each instance suits only one of the two.
 */
public final class TaskCompleteListener implements OnCompleteListener, Function {

    public final Object source;

    public TaskCompleteListener(Object source) {

         this.source = source;
    }

    /**
     * Builds a Maybe for the campaign. Test campaigns pass straight through; others are checked
     * against the stored impressions.
     */
    @Override
    public Object apply(Object clientInfo) {

        MessageStreamManager manager = (MessageStreamManager) source;
        Campaign info = (Campaign) clientInfo;

        Objects.requireNonNull(manager);
        Maybe result;
        // test campaigns are passed through unchanged
        if (info.isTestCampaign()) {
            result = Maybe.just(info);
        } else {
            ImpressionStore impressionStore = manager.impressionStore;
            Objects.requireNonNull(impressionStore);
            String campaignId;
            // Payload type 1 takes the campaign id from the primary payload; any other type uses
            // the experimental payload.
            if (Ordinals.equal(info.getPayloadType(), 1)) {
                campaignId = info.getPrimaryPayload().getCampaignId();
            } else {
                campaignId = info.getExperimentalPayload().getCampaignId();
            }
            Maybe stored = impressionStore.loadAll();
            f0_2 listMapper = f0_2.i;
            Maybe mapped = stored.map(listMapper);
            g0_2 flattenMapper = g0_2.h;
            Observable observable = mapped.toObservable();
            Objects.requireNonNull(observable);
            int bufferSize = Observable.bufferSize();
            // A concurrency of Integer.MAX_VALUE means the flattening places no limit on inner
            // streams.
            Observable flattened = observable.flatMap(flattenMapper, false, Integer.MAX_VALUE, bufferSize);
            h0_2 idMapper = h0_2.j;
            Observable ids = flattened.map(idMapper);
            Objects.requireNonNull(campaignId, "element is null");
            // Emits true as soon as any stored id equals campaignId.
            Single contains = ids.contains(campaignId);
            android.support.v4.media.a_2 errorAction = android.support.v4.media.a_2.c;
            Single withErrorAction = contains.doOnError(errorAction);
            Boolean fallbackValue = Boolean.FALSE;
            Objects.requireNonNull(fallbackValue, "value is null");
            Single fallback = Single.just(fallbackValue);
            // After the error action runs, any failure resumes with false, so an unreadable store
            // counts as no match.
            Single resumed = withErrorAction.onErrorResumeNext(fallback);
            CampaignAction successAction = new CampaignAction(info, 1);
            Single withSuccessAction = resumed.doOnSuccess(successAction);
            g0_2 resultFilter = g0_2.i;
            Maybe filtered = withSuccessAction.filter(resultFilter);
            com.applovin.exoplayer2.a.w_2 resultMapper = new com.applovin.exoplayer2.a.w_2(info);
            result = filtered.map(resultMapper);
        }
        return result;

    }

    @Override
    public void onComplete(Task task) {

        BoosterActivity target = (BoosterActivity) this.source;

        Objects.requireNonNull(target);

        // Only a successful task applies remote config; a failed one leaves the current settings
        // untouched.
        if (task.isSuccessful()) {
            target.remoteConfig.a();
            target.applyRemoteConfig();
        }
    }


}
