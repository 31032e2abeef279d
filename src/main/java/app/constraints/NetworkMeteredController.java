/*
 * Judges the shared network state for work specs whose required network type is METERED. A true
 * result from isConstrained makes ConstraintController report the matching ids as not met, and
 * false reports them as met.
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

public class NetworkMeteredController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(@NonNull Context context,
                                    @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState networkState) {
        // Below API 26 the metered flag is ignored, so any connected network satisfies the spec. A
        // debug line is logged on every check, not just once.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, "
                    + "only checking for connected state.");
            return !networkState.isConnected();
        } else {
            // From API 26 the network must be both connected and metered. For example, a connected
            // but unmetered network returns true and the ids are reported as not met.
            return !networkState.isConnected() || !networkState.isMetered();
        }
    }
}
