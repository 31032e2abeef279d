package app.constraints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the work specs that depend on one constraint and reports state changes for them to the
 * WorkConstraintsTracker set as listener.
 */
public abstract class ConstraintController<T>  implements ConstraintListener<T> {

    public T state;
    public final List<String> matchingIds = new ArrayList<>();
    @Nullable
    public WorkConstraintsTracker listener;
    public ConstraintTracker<T> tracker;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * Rebuilds matchingIds from scratch, so specs missing from workSpecs stop being reported.
     */
    public void updateWorkSpecs(Iterable<WorkSpec> workSpecs) {
        matchingIds.clear();
        for (WorkSpec spec : workSpecs) {
            if (hasConstraint(spec)) {
                matchingIds.add(spec.id);
            }
        }
        // With no matching spec the controller leaves the tracker, and notifyListener then returns
        // without reporting.
        if (matchingIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            // Registers this controller; the first listener loads the initial state and starts
            // tracking, and only a newly added controller gets the immediate onConstraintChanged.
            tracker.addListener(this);
        }
        // Reports the stored state even when registration added nothing new.
        notifyListener(listener, state);
    }

    @Override
    public void onConstraintChanged(@Nullable T newState) {
        state = newState;
        notifyListener(listener, newState);
    }

    public abstract boolean hasConstraint(@NonNull WorkSpec workSpec);

    public abstract boolean isConstrained(@NonNull T state);

    public final void notifyListener(@Nullable WorkConstraintsTracker listener, @Nullable T state) {
        if (matchingIds.isEmpty() || listener == null) {
            return;
        }

        // A null state, or isConstrained returning true, reports every matching id as not met.
        // Otherwise only ids passing areAllConstraintsMet are reported as met, and that list may be
        // empty.
        if (state != null && !isConstrained(state)) {
            List<String> ids = matchingIds;
            WorkConstraintsTracker workTracker = (WorkConstraintsTracker) listener;
            workTracker.onConstraintMet(ids);
        } else {
            List<String> ids = matchingIds;
            WorkConstraintsTracker workTracker = (WorkConstraintsTracker) listener;
            workTracker.onConstraintNotMet(ids);
        }
    }

    public interface TrackerListener {
    }
}
