/*
 * Builds each theme's main activity under Robolectric with faked memory, battery, network and
 * storage, and checks its status fragment's readings, its dialogs and the paid performance panel.
 * start sets the memory info before setup, so the fragment's first reading sees a quarter of RAM
 * free. The ping reading arrives from another thread, so awaitPing polls the main looper for it.
 * Several tests loop over THEMES because each theme has its own status fragment class.
 */
package app.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fentavio.sharkspace.HexagonMainActivity;
import com.fentavio.sharkspace.MysticMainActivity;
import com.fentavio.sharkspace.NeonMainActivity;
import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SharkMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ping.Pinger;
import app.ping.data.PingResult;
import app.prefs.PrefsHelper;

/** The four themes' status screens: readings, dialogs and the paid performance panel. */
@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Hexagon comes last, which the storage test relies on when it reads the last activity
     * started.
     */
    private static final List<Class<? extends FragmentActivity>> THEMES = Arrays.asList(
            MysticMainActivity.class, SharkMainActivity.class, NeonMainActivity.class, HexagonMainActivity.class);

    @Before
    public void pointPingAtThisMachine() {
        PrefsHelper.init(app);
        // Loopback by default, so the ping gets an answer on this machine.
        PrefsHelper.putString("PING_HOST", "127.0.0.1");
    }

    /** Starts a theme activity on a device reporting a quarter of its RAM available. */
    private <A extends Activity> A start(Class<A> activity) {
        ActivityController<A> controller = Robolectric.buildActivity(activity);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // A fresh fragment's total-memory reading divided by 4, so RAM reads as 25.
        memory.availMem = new StatusFragment().readTotalMemory() / 4;
        // Set on the built activity before setup, so its first reading of memory already sees this
        // value.
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        return controller.setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits up to two seconds for the ping reading, which the pinger's thread posts. */
    private static void awaitPing(Activity a) throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds, ending early once network_tv has text;
        // on timeout the test checks whatever is shown.
        for (int i = 0; i < 100 && text(a, R.id.network_tv).isEmpty(); i++) {
            Thread.sleep(20);
            // Runs the result the pinger's thread posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void statusScreenShowsRamPingAndBatteryReadings() throws Exception {
        // Sticky, so the receiver registered later gets it at once. The temperature is in tenths
        // of a degree: 415 shows as "41" and in yellow; level 80 of scale 100 shows as "80".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 415).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        HexagonMainActivity a = start(HexagonMainActivity.class);
        awaitPing(a);
        assertEquals("25", text(a, R.id.ram_tv));
        // A local reply takes under a millisecond, which the screen reads as 0 ms: offline.
        assertTrue(text(a, R.id.network_tv).matches(a.getString(R.string.offline) + "|\\d+"));
        assertEquals("41", text(a, R.id.temperature_tv));
        assertEquals(Color.YELLOW, ((TextView) a.findViewById(R.id.temperature_tv)).getCurrentTextColor());
        assertEquals("80", text(a, R.id.batt_tv));
    }

    @Test
    public void aPingHostThatDoesNotAnswerReadsOffline() throws Exception {
        // An address of the discard-only block, where no host answers.
        PrefsHelper.putString("PING_HOST", "100::1");
        NeonMainActivity a = start(NeonMainActivity.class);
        awaitPing(a);
        assertEquals(a.getString(R.string.offline), text(a, R.id.network_tv));
        // An offline reading is coloured red.
        assertEquals(Color.RED, ((TextView) a.findViewById(R.id.network_tv)).getCurrentTextColor());
    }

    /** The listener each theme's status screen hands its pinger. */
    private static Pinger.Listener pingListener(Fragment status) {
        // Each theme's fragment has its own listener class; a fragment of none of the other three
        // gets this package's PingCallback.
        if (status instanceof app.games.StatusFragment) return new app.games.ProgressCallback((app.games.StatusFragment) status);
        if (status instanceof app.games2.StatusFragment) return new app.games2.PingListener((app.games2.StatusFragment) status);
        if (status instanceof app.gamelist.StatusFragment) return new app.gamelist.PingListener((app.gamelist.StatusFragment) status);
        return new PingCallback((StatusFragment) status);
    }

    @Test
    public void anUnansweredPingQueuedBeforeTheScreenWentIsDropped() throws InterruptedException {
        for (Class<? extends FragmentActivity> theme : THEMES) {
            FragmentManager fm = start(theme).getSupportFragmentManager();
            Fragment status = fm.findFragmentById(R.id.fragment_container);
            // replies come on the pinger's thread, which queues them for the main thread
            Thread reply = new Thread(() -> pingListener(status).onResult(new PingResult(0)));
            reply.start();
            reply.join();
            // commitNow removes the fragment at once, so it is gone before the queued reply runs.
            fm.beginTransaction().remove(status).commitNow();
            // the queued reply runs once the screen is gone, and must not reach for its strings
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void ramDialogOpensWithReadingsAndCloses() {
        MysticMainActivity a = start(MysticMainActivity.class);
        a.findViewById(R.id.mini_menu_ram).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's figure matches the quarter of RAM that start set up.
        assertEquals("25%", ((TextView) dialog.findViewById(R.id.ram_percent_tv)).getText().toString());
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void networkSwitcherSwipeOpensRadioSettingsThenTheNote() {
        // On mobile data, not Wi-Fi: the switcher row shows.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean mobile = type == ConnectivityManager.TYPE_MOBILE;
            // Only the mobile network is connected; Wi-Fi is present but not connected.
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, mobile);
            // The type name is written into the field directly so code reading it sees MOBILE or
            // WIFI.
            ReflectionHelpers.setField(info, "mTypeName", mobile ? "MOBILE" : "WIFI");
            shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, info);
        }
        SharkMainActivity a = start(SharkMainActivity.class);
        a.findViewById(R.id.mini_menu_net).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.switcher_container).getVisibility());
        View swipe = dialog.findViewById(R.id.swipe_btn);
        idle(100);
        long t = SystemClock.uptimeMillis();
        // Down at x 0, a move to x 5000 far past the button's width, then up: one full swipe, with
        // every event stamped at the same time.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 1, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5000, 1, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5000, 1, 0));
        // 3.5 seconds of delayed work run: the radio settings open, the dialog closes and the note
        // is shown.
        idle(3500);
        Intent radio = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.settings.RadioInfo", radio.getComponent().getClassName());
        assertFalse(dialog.isShowing());
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(note.isShowing());
    }

    @Test
    public void performanceButtonUnpaidGoesToTheUpgradeDialog() {
        SharkMainActivity a = start(SharkMainActivity.class);
        a.findViewById(R.id.performance_btn).performClick();
        // Lets the delayed work the button posted run.
        idle(1000);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertNotNull(upgrade.findViewById(R.id.upgrade_btn));
        // Unpaid, the panel never shows.
        assertEquals(View.GONE, a.findViewById(R.id.performance_status).getVisibility());
    }

    @Test
    public void performancePanelOpensAndClosesOncePaid() {
        // Marked as paid before the activity starts, so the button opens the panel.
        PrefsHelper.putBoolean("PERFORMANCE_IS_PURCHASED", true);
        SharkMainActivity a = start(SharkMainActivity.class);
        a.findViewById(R.id.performance_btn).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.performance_status).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.performance_bar).getVisibility());
        // While the panel is open the button text reads "status", the way back.
        assertEquals(a.getString(R.string.status), text(a, R.id.performance_btn_tv));
        a.findViewById(R.id.performance_btn).performClick();
        idle(1000);
        assertEquals(View.GONE, a.findViewById(R.id.performance_status).getVisibility());
        // Closing the panel brings the status layout back.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_status).getVisibility());

        NeonMainActivity neon = start(NeonMainActivity.class);
        // 1.4 seconds of posted work fill in Neon's estimated-performance text.
        idle(1400);
        assertTrue(text(neon, R.id.performance_tv).startsWith(neon.getString(R.string.estimated_performance)));
    }

    @Test
    public void aStatusViewMadeAgainHoldsOneBatteryReceiverAndAFreshScore() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        for (Class<? extends FragmentActivity> theme : THEMES) {
            FragmentManager fm = start(theme).getSupportFragmentManager();
            Fragment status = fm.findFragmentById(R.id.fragment_container);
            // The fragment's receiver, read by reflection, to check its registrations across view
            // rebuilds.
            BroadcastReceiver receiver = ReflectionHelpers.getField(status, "batteryReceiver");
            // Detaching destroys the view, which must unregister the receiver.
            fm.beginTransaction().detach(status).commitNow();
            assertFalse(theme.getSimpleName(), shadowOf(app).getReceiversForIntent(battery).contains(receiver));
            fm.beginTransaction().attach(status).commitNow();
            // Attaching makes the view again; exactly one registration must come back, not two.
            assertEquals(theme.getSimpleName(), 1, Collections.frequency(shadowOf(app).getReceiversForIntent(battery), receiver));
            // 10 to start and 10 for a quarter of the RAM free: nothing carried over from the first view.
            int score = ReflectionHelpers.getField(status, status instanceof StatusFragment ? "score" : "performanceScore");
            assertEquals(theme.getSimpleName(), 20, score);
        }
    }

    @Test
    public void aCardWithAShortVolumeIdIsSkippedAndTheOtherVolumesScored() {
        StorageManager storage = app.getSystemService(StorageManager.class);
        // A removable card whose volume id is the short form, beside the primary emulated storage.
        shadowOf(storage).addStorageVolume(new StorageVolume.Builder("public:8,1", new File("/storage/1234-ABCD"), "Card",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setUuid("1234-ABCD").setRemovable(true).build());
        shadowOf(storage).addStorageVolume(new StorageVolume.Builder("emulated", new File("/storage/emulated/0"), "Phone",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setPrimary(true).build());
        FragmentActivity a = null;
        for (Class<? extends FragmentActivity> theme : THEMES) {
            a = start(theme);
            // With a default of true this fails only if a screen stored false.
            assertTrue(theme.getSimpleName(), PrefsHelper.getBoolean("SUPPORT_MEMORY_OPTIMIZATION_PREF", true));
        }
        // Hexagon's screen shows the phone's storage, half free.
        assertEquals("50", text(a, R.id.storage_tv));
    }
}
