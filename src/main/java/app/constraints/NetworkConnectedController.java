/*
 * Judges the shared network state for work specs whose required network type is CONNECTED.
 * ConstraintController's notifyListener reports the matching ids as not met whenever isConstrained
 * returns true.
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

public class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(@NonNull Context context,
                                      @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec workSpec) {
        // Only an exact CONNECTED requirement matches here.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState networkState) {
        // From API 26 the network must be connected and also validated. An unvalidated connection
        // yields true, so the ids are reported as not met. Below API 26, being connected is
        // enough.
        if (Build.VERSION.SDK_INT >= 26) {
            return !networkState.isConnected() || !networkState.isValidated();
        } else {
            return !networkState.isConnected();
        }
    }
}
