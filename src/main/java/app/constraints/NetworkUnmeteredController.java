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

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(@NonNull Context context,
                                      @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).mNetworkStateTracker);
    }

    @Override
    public boolean isConstrained(@NonNull WorkSpec workSpec) {
        NetworkType requiredNetworkType = workSpec.constraints.mRequiredNetworkType;
        // TEMPORARILY_UNMETERED specs are tracked only on API 30 and later. Below that, this
        // controller leaves them out of matchingIds.
        return requiredNetworkType == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                && requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstraintMet(@NonNull NetworkState state) {
        boolean isConnected = state.mIsConnected;
        boolean metered = state.mIsMetered;
        // True when disconnected or metered. No API level check applies here.
        return !isConnected || metered;
    }
}
