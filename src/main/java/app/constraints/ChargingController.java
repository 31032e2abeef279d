/*
 * Reports work specs that require charging to the shared battery-charging tracker from Trackers. A
 * tracked value of true lets ConstraintController.notifyListener report the matching ids as met,
 * and false reports them as not met.
 */
package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.Trackers;

public class ChargingController extends ConstraintController<Boolean> {

    public ChargingController(@NonNull Context context,
                              @NonNull TaskExecutor taskExecutor) {
        super((BatteryChargingTracker) Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec workSpec) {
        // Decides which specs updateWorkSpecs puts into matchingIds.
        return workSpec.constraints.requiresCharging();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean charging) {
        // Returns true only for a false tracked value, so notifyListener forwards all matching ids
        // as not met.
        return !charging;
    }
}
