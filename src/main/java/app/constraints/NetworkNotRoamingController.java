/*
 * Judges the shared network state for work specs whose required network type is NOT_ROAMING. A
 * true result from isConstrained makes ConstraintController report the matching ids as not met,
 * and false reports them as met.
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
import androidx.work.Logger;
import androidx.work.NetworkType;

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(@NonNull Context context,
                                       @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState networkState) {
        // Below API 24 roaming is not checked, so any connected network satisfies the spec. A
        // debug line is logged on each evaluation.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, "
                    + "only checking for connected state.");
            return !networkState.isConnected();
        } else {
            // From API 24 a connected network that is roaming still returns true, so the ids are
            // reported as not met. Only a connected, non-roaming state passes.
            return !networkState.isConnected() || !networkState.isNotRoaming();
        }
    }
}
