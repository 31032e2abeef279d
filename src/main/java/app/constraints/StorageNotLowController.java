package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import model.WorkSpec;
import taskexecutor.TaskExecutor;
import trackers.StorageNotLowTracker;
import trackers.Trackers;

public class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(@NonNull Context context,
                                   @NonNull TaskExecutor taskExecutor) {
        super((StorageNotLowTracker) Trackers.getInstance(context, taskExecutor).mStorageNotLowTracker);
    }

    @Override
    public boolean isConstrained(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.mRequiresStorageNotLow;
    }

    @Override
    public boolean isConstraintMet(@NonNull Boolean isLowStorage) {
        // Inverts the tracked value. A false value yields true, and notifyListener then hands
        // every matching id to callback.b without filtering.
        return !isLowStorage;
    }
}
