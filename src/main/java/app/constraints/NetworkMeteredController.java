package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import constraints.NetworkState;
import model.WorkSpec;
import taskexecutor.TaskExecutor;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import work.Logger;
import work.NetworkType;

public class NetworkMeteredController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(@NonNull Context context,
                                    @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).mNetworkStateTracker);
    }

    @Override
    public boolean isConstrained(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.mRequiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstraintMet(@NonNull NetworkState networkState) {
        // Below API 26 mIsMetered is ignored, so the result reflects connectivity only. The log
        // line is written on every evaluation.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().a(TAG, "Metered network constraint is not supported before API 26, "
                    + "only checking for connected state.");
            return !networkState.mIsConnected;
        } else {
            // True when disconnected or when the network is not metered; false only for a
            // connected, metered network.
            return !networkState.mIsConnected || !networkState.mIsMetered;
        }
    }
}
