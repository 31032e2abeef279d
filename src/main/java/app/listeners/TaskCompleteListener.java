/*
 * Serves two separate callbacks, and source changes type with the role. As an RxJava Function over
 * a MessageStreamManager, apply turns a Campaign into a Maybe that emits the campaign or completes
 * empty, depending on whether the stored impressions already hold its campaign id. As a Task
 * completion listener over a BoosterActivity, onComplete activates and applies the remote config
 * after a successful task.
 */
package app.listeners;

import android.support.v4.media.ImpressionReadErrorLogger;

import com.applovin.exoplayer2.NotImpressedFilter;
import com.applovin.exoplayer2.a.ConstantFunction;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Objects;

import campaigns.Campaign;
import impressions.Impression;
import impressions.ImpressionList;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import messaging.CampaignAction;
import messaging.ImpressionStore;
import messaging.MessageStreamManager;
import util.Ordinals;

public final class TaskCompleteListener implements OnCompleteListener, Function {

    public final Object source;

    public TaskCompleteListener(Object source) {

         this.source = source;
    }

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
            // The store's impression list is unwrapped, flattened into single impressions and
            // mapped to their campaign ids. contains then emits one boolean, as soon as it finds
            // the id or when the stream ends.
            Maybe stored = impressionStore.loadAll();
            Function<ImpressionList, List<Impression>> listMapper = ImpressionList::getImpressions;
            Maybe mapped = stored.map(listMapper);
            Function<List<Impression>, Observable<Impression>> flattenMapper = Observable::fromIterable;
            Observable observable = mapped.toObservable();
            Objects.requireNonNull(observable);
            int bufferSize = Observable.bufferSize();
            Observable flattened = observable.flatMap(flattenMapper, false, Integer.MAX_VALUE, bufferSize);
            Function<Impression, String> idMapper = Impression::getCampaignId;
            Observable ids = flattened.map(idMapper);
            // A chosen payload with no campaign id fails here with NullPointerException, before
            // the chain is built.
            Objects.requireNonNull(campaignId, "element is null");
            Single contains = ids.contains(campaignId);
            ImpressionReadErrorLogger errorAction = ImpressionReadErrorLogger.INSTANCE;
            // A read error is logged first and then replaced by false, so a failing store behaves
            // as if the id were not stored instead of failing the chain.
            Single withErrorAction = contains.doOnError(errorAction);
            Boolean fallbackValue = Boolean.FALSE;
            Objects.requireNonNull(fallbackValue, "value is null");
            Single fallback = Single.just(fallbackValue);
            Single resumed = withErrorAction.onErrorResumeNext(fallback);
            // CampaignAction sees the boolean before filtering, so it runs for both outcomes.
            // NotImpressedFilter then decides from that boolean whether the Maybe stays empty, and
            // ConstantFunction turns a kept value back into the campaign itself.
            CampaignAction successAction = new CampaignAction(info, 1);
            Single withSuccessAction = resumed.doOnSuccess(successAction);
            NotImpressedFilter resultFilter = NotImpressedFilter.INSTANCE;
            Maybe filtered = withSuccessAction.filter(resultFilter);
            ConstantFunction resultMapper = new ConstantFunction(info);
            result = filtered.map(resultMapper);
        }
        return result;

    }

    @Override
    public void onComplete(Task task) {

        BoosterActivity target = (BoosterActivity) this.source;

        Objects.requireNonNull(target);

        // A failed task leaves the current remote config untouched. activate runs before
        // applyRemoteConfig, so the values applied are the newly activated ones.
        if (task.isSuccessful()) {
            target.remoteConfig.activate();
            target.applyRemoteConfig();
        }
    }


}
