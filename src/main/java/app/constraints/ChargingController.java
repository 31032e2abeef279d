package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import model.WorkSpec;
import taskexecutor.TaskExecutor;
import trackers.BatteryChargingTracker;
import trackers.Trackers;

public class ChargingController extends ConstraintController<Boolean> {

    public ChargingController(@NonNull Context context,
                              @NonNull TaskExecutor taskExecutor) {
        super((BatteryChargingTracker) Trackers.getInstance(context, taskExecutor).mBatteryChargingTracker);
    }

    @Override
    public boolean isConstrained(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.mRequiresCharging;
    }

    @Override
    public boolean isConstraintMet(@NonNull Boolean intent) {
        // Returns true only for a false tracked value, so notifyListener forwards all matching ids
        // to callback.b.
        return !intent;
    }
}
