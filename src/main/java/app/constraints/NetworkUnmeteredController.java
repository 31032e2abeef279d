/*
 * Judges the shared network state for work specs that need an unmetered network, and on API 30 and
 * later also for those that allow a temporarily unmetered one. A true result from isConstrained
 * makes ConstraintController report the matching ids as not met.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.NetworkType;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(@NonNull Context context,
                                      @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec workSpec) {
        NetworkType requiredNetworkType = workSpec.constraints.getRequiredNetworkType();
        // TEMPORARILY_UNMETERED specs (matched by name: WorkManager 2.3.4 has no such constant) are
        // tracked only on API 30 and later. Below that, this controller leaves them out of matchingIds.
        return requiredNetworkType == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                && "TEMPORARILY_UNMETERED".equals(requiredNetworkType.name()));
    }

    /**
     * No API-level branch here, unlike the other network controllers. The same
     * connected-and-unmetered test covers both UNMETERED and TEMPORARILY_UNMETERED specs.
     */
    @Override
    public boolean isConstrained(@NonNull NetworkState state) {
        boolean isConnected = state.isConnected();
        boolean metered = state.isMetered();
        // A disconnected network returns true, and so does a connected metered one. Only a
        // connected, unmetered state yields false, which reports the ids as met.
        return !isConnected || metered;
    }
}
