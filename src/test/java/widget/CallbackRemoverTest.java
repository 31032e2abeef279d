/*
 * Checks that CallbackRemover.cancel removes from the dispatcher's handler only the runnable it
 * was built with, leaving other pending callbacks on the same handler to run.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackRemoverTest {
    @Test
    public void cancelDropsOnlyItsOwnPendingCallback() {
        HandlerDispatcher dispatcher = new HandlerDispatcher(new Handler(Looper.getMainLooper()));
        List<String> ran = new ArrayList<>();
        Runnable cancelled = () -> ran.add("cancelled");
        dispatcher.handler.postDelayed(cancelled, 100);
        // A second runnable with the same delay on the same handler, a distinct instance from
        // cancelled.
        dispatcher.handler.postDelayed(() -> ran.add("kept"), 100);
        new CallbackRemover(dispatcher, cancelled).cancel();
        // 200 ms passes the 100 ms delay, so any callback still posted runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, ran.size());
        assertEquals("kept", ran.get(0));
    }
}
