/*
 * Drives a BatteryNotLowController with real battery broadcasts under Robolectric and records each
 * report its WorkConstraintsTracker makes. The executor runs work inline, so callbacks land in
 * events at once and in order. The "free" spec has no constraint and is never named in a report;
 * only "battery" is.
 */
package app.constraints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Constraints;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstraintControllerTest {
    @Test
    public void batteryControllerReportsItsSpecsAsTheBatteryChanges() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run runs every task on the calling thread, so nothing is left pending when the
        // asserts run.
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
        List<String> events = new ArrayList<>();
        BatteryNotLowController controller = new BatteryNotLowController(context, executor);
        // The callback writes each report as "met [...]" or "not met [...]", keeping the order in
        // which they arrived.
        controller.listener = new WorkConstraintsTracker(context, executor, new WorkConstraintsCallback() {
            public void onAllConstraintsMet(List<String> ids) { events.add("met " + ids); }
            public void onAllConstraintsNotMet(List<String> ids) { events.add("not met " + ids); }
        });
        WorkSpec battery = new WorkSpec("battery", "Worker");
        battery.constraints = new Constraints.Builder().setRequiresBatteryNotLow(true).build();
        controller.updateWorkSpecs(Arrays.asList(battery, new WorkSpec("free", "Worker")));

        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_OKAY));
        // Running the main looper delivers the broadcast to the receiver before the next one is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The low-battery broadcast is what turns the last report back to not met, after the
        // "okay" one made it met.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        shadowOf(Looper.getMainLooper()).idle();

        // No battery state is known at first, so the spec starts out as not met.
        assertEquals(Arrays.asList("not met [battery]", "not met [battery]", "met [battery]", "not met [battery]"), events);
    }
}
