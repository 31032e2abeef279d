package app.listeners;

import com.applovin.exoplayer2.f0_2;
import com.applovin.exoplayer2.g0_2;
import com.applovin.exoplayer2.h0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import campaigns.CampaignContent;
import checks.Preconditions;
import functions.Mapper;
import functionutil.FunctionUtils;
import fusion.ObservableProvider;
import fusion.ScalarSource;
import maybe.FilteredMaybe;
import maybe.JustMaybe;
import maybe.MappedMaybe;
import maybe.MaybeToObservable;
import messaging.CampaignAction;
import messaging.ImpressionStore;
import messaging.MessageStreamManager;
import observable.AnyMatch;
import observable.EmptyObservable;
import observable.FlatMappedObservable;
import observable.MappedObservable;
import observable.ScalarMappedObservable;
import single.ErrorActionSingle;
import single.JustSingle;
import single.ResumingSingle;
import single.SuccessActionSingle;
import stream.BufferSettings;
import stream.MaybeStream;
import stream.ObservableStream;
import util.EnumCompare;

/**
 * Two roles share source. apply casts it to MessageStreamManager and onComplete casts it to
 * BoosterActivity, so each instance suits only one of the two.
 */
public final class TaskCompleteListener implements OnCompleteListener, Mapper {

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

        MessageStreamManager bgDet0 = (MessageStreamManager) source;
        CampaignContent info = (CampaignContent) clientInfo;

        Objects.requireNonNull(bgDet0);
        MaybeStream result;
        // test campaigns are passed through unchanged
        if (info.isTestCampaign()) {
            result = new JustMaybe<>(info);
        } else {
            ImpressionStore impressionStore = bgDet0.impressionStore;
            Objects.requireNonNull(impressionStore);
            String campaignId;
            // Payload case 1 takes the campaign id from the primary payload; any other case uses
            // the secondary payload.
            if (EnumCompare.matches(info.getPayloadCase(), 1)) {
                campaignId = info.getPrimaryPayload().getCampaignId();
            } else {
                campaignId = info.getSecondaryPayload().getCampaignId();
            }
            MaybeStream stored = impressionStore.loadAll();
            f0_2 listMapper = f0_2.i;
            MappedMaybe mapped = new MappedMaybe<>(stored, listMapper);
            g0_2 flattenMapper = g0_2.h;
            // A source that can supply its own observable is used directly; anything else is
            // wrapped.
            ObservableStream observable = (Object) mapped instanceof ObservableProvider
                    ? ((ObservableProvider) (Object) mapped).asObservable()
                    : new MaybeToObservable<>(mapped);
            Objects.requireNonNull(observable);
            int bufferSize = BufferSettings.DEFAULT_SIZE;
            // A concurrency of Integer.MAX_VALUE means the flattening places no limit on inner
            // streams.
            Preconditions.requirePositive(Integer.MAX_VALUE, "maxConcurrency");
            Preconditions.requirePositive(bufferSize, "bufferSize");
            ObservableStream flattened;
            // A scalar source is resolved at once. A null value becomes the empty stream, skipping
            // the full flat-map.
            if (observable instanceof ScalarSource) {
                Object value = ((ScalarSource) observable).call();
                flattened = value == null ? EmptyObservable.INSTANCE : new ScalarMappedObservable<>(value, flattenMapper);
            } else {
                flattened = new FlatMappedObservable<>(observable, flattenMapper, false, Integer.MAX_VALUE, bufferSize);
            }
            h0_2 idMapper = h0_2.j;
            MappedObservable ids = new MappedObservable<>(flattened, idMapper);
            Objects.requireNonNull(campaignId, "element is null");
            FunctionUtils.EqualsPredicate sameId = new FunctionUtils.EqualsPredicate<>(campaignId);
            // Emits true as soon as any stored id equals campaignId.
            AnyMatch contains = new AnyMatch<>(ids, sameId);
            android.support.v4.media.a_2 errorAction = android.support.v4.media.a_2.c;
            ErrorActionSingle withErrorAction = new ErrorActionSingle<>(contains, errorAction);
            Boolean fallbackValue = Boolean.FALSE;
            Objects.requireNonNull(fallbackValue, "value is null");
            JustSingle fallback = new JustSingle<>(fallbackValue);
            FunctionUtils.ConstantFunction fallbackFunction = new FunctionUtils.ConstantFunction<>(fallback);
            // After the error action runs, any failure resumes with false, so an unreadable store
            // counts as no match.
            ResumingSingle resumed = new ResumingSingle<>(withErrorAction, fallbackFunction);
            CampaignAction successAction = new CampaignAction(info, 1);
            SuccessActionSingle withSuccessAction = new SuccessActionSingle<>(resumed, successAction);
            g0_2 resultFilter = g0_2.i;
            FilteredMaybe filtered = new FilteredMaybe<>(withSuccessAction, resultFilter);
            com.applovin.exoplayer2.a.w_2 resultMapper = new com.applovin.exoplayer2.a.w_2(info);
            result = new MappedMaybe<>(filtered, resultMapper);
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
