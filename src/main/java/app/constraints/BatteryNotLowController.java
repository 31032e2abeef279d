package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import model.WorkSpec;
import taskexecutor.TaskExecutor;
import trackers.BatteryNotLowTracker;
import trackers.Trackers;

public class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, taskExecutor).mBatteryNotLowTracker);
    }

    @Override
    public boolean isConstrained(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.mRequiresBatteryNotLow;
    }

    @Override
    public boolean isConstraintMet(@NonNull Boolean intent) {
        // Returns true only when the tracked value is false, which makes notifyListener pass all
        // matching ids to callback.b.
        return !intent;
    }
}
