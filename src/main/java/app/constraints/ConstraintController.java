package app.constraints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import constraints.ConstraintListener;
import constraints.WorkConstraintsCallback;
import constraints.WorkConstraintsTracker;
import model.WorkSpec;
import trackers.ConstraintTracker;
import work.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the work specs that depend on one constraint and reports state changes for them. A set
 * listener must be a WorkConstraintsTracker, or notifyListener throws ClassCastException.
 */
public abstract class ConstraintController<T>  implements ConstraintListener<T> {

    public T state;
    public final List<String> matchingIds = new ArrayList<>();
    @Nullable
    public TrackerListener listener;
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
            if (isConstrained(spec)) {
                matchingIds.add(spec.id);
            }
        }
        // With no matching spec the controller goes to tracker.b, and notifyListener then returns
        // without reporting.
        if (matchingIds.isEmpty()) {
            tracker.b(this);
        } else {
            // Registers this controller; the first listener loads the initial state.
            ConstraintTracker<T> constraintTracker = tracker;
            synchronized (constraintTracker.mLock) {
                // Only a newly added controller gets the immediate onConstraintChanged. The
                // initial state is fetched, and d() runs, only for the first listener.
                if (constraintTracker.mListeners.add(this)) {
                    if (constraintTracker.mListeners.size() == 1) {
                        constraintTracker.mCurrentState = constraintTracker.getInitialState();
                        Logger.get().a(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s",
                                        constraintTracker.getClass().getSimpleName(),
                                        constraintTracker.mCurrentState));
                        constraintTracker.d();
                    }
                    onConstraintChanged(constraintTracker.mCurrentState);
                }
            }
        }
        // Reports the stored state even when registration added nothing new.
        notifyListener(listener, state);
    }

    @Override
    public void onConstraintChanged(@Nullable T newState) {
        state = newState;
        notifyListener(listener, newState);
    }

    public abstract boolean isConstrained(@NonNull WorkSpec workSpec);

    public abstract boolean isConstraintMet(@NonNull T state);

    public final void notifyListener(@Nullable TrackerListener listener, @Nullable T state) {
        if (matchingIds.isEmpty() || listener == null) {
            return;
        }

        // A null state, or isConstraintMet returning true, sends every matching id to callback.b.
        // Otherwise only ids passing areAllConstraintsMet go to callback.f, and that list may be
        // empty.
        if (state != null && !isConstraintMet(state)) {
            List<String> ids = matchingIds;
            WorkConstraintsTracker workTracker = (WorkConstraintsTracker) listener;
            synchronized (workTracker.mLock) {
                ArrayList<String> unconstrainedIds = new ArrayList<>();
                for (String id : ids) {
                    if (workTracker.areAllConstraintsMet(id)) {
                        Logger.get().a(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id));
                        unconstrainedIds.add(id);
                    }
                }
                WorkConstraintsCallback callback = workTracker.mCallback;
                if (callback != null) {
                    callback.f(unconstrainedIds);
                }
            }
        } else {
            List<String> ids = matchingIds;
            WorkConstraintsTracker workTracker = (WorkConstraintsTracker) listener;
            synchronized (workTracker.mLock) {
                WorkConstraintsCallback callback = workTracker.mCallback;
                if (callback != null) {
                    callback.b(ids);
                }
            }
        }
    }

    public interface TrackerListener {
    }
}
