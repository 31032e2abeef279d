package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.Trackers;

public class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean batteryNotLow) {
        // Returns true only when the tracked value is false, which makes notifyListener pass all
        // matching ids as not met.
        return !batteryNotLow;
    }
}
