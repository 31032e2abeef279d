package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import constraints.NetworkState;
import model.WorkSpec;
import taskexecutor.TaskExecutor;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import work.NetworkType;

public class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(@NonNull Context context,
                                      @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).mNetworkStateTracker);
    }

    @Override
    public boolean isConstrained(@NonNull WorkSpec workSpec) {
        // Only specs requiring exactly CONNECTED are tracked here. The other network types are
        // matched by the other network controllers.
        return workSpec.constraints.mRequiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstraintMet(@NonNull NetworkState networkState) {
        // Returns true when disconnected. From API 26 it also returns true when connected but not
        // validated; older releases never look at validation.
        if (Build.VERSION.SDK_INT >= 26) {
            return !networkState.mIsConnected || !networkState.mIsValidated;
        } else {
            return !networkState.mIsConnected;
        }
    }
}
