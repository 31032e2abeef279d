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

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(@NonNull Context context,
                                       @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).mNetworkStateTracker);
    }

    @Override
    public boolean isConstrained(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.mRequiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstraintMet(@NonNull NetworkState networkState) {
        // Below API 24 mIsNotRoaming is ignored, so only connectivity counts. The log line is
        // written on every evaluation.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().a(TAG, "Not-roaming network constraint is not supported before API 24, "
                    + "only checking for connected state.");
            return !networkState.mIsConnected;
        } else {
            // True when disconnected or when mIsNotRoaming is false; false only for a connected,
            // non-roaming network.
            return !networkState.mIsConnected || !networkState.mIsNotRoaming;
        }
    }
}
