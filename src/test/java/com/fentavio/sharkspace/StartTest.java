/*
 * Robolectric tests of the start-up chain, the tools menu and the exit dialog. setUp points the
 * pinger at the local machine. run() builds one activity, idles the main looper and reports the
 * class of the activity it started. The chain is checked by calling run() step by step, while the
 * prefs the first steps write decide where the next one goes. Menu tests click the rows of the
 * latest dialog and read the started intents from the activity's shadow.
 */
package com.fentavio.sharkspace;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.fentavio.sharkspace.crosshair.CrosshairActivity;
import com.fentavio.sharkspace.gfx.GfxMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.games2.GameListFragment;
import app.games2.StatusFragment;
import app.ping.Pinger;
import app.prefs.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash, GPU check, startup manager, theme screen), the tools menu and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
        PrefsHelper.putString(Pinger.HOST_PREF, "127.0.0.1");
    }

    /** Runs the activity, lets the main thread settle, and returns the class of the activity it started. */
    String run(Class<? extends Activity> cls, Intent intent) {
        Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when nothing was started; otherwise the class name of the oldest start not
        // yet read.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartChecksTheGpuThenOpensTheDefaultTheme() {
        // With no GPU_RENDERER, the splash goes to GpuCheck. GpuCheck stores empty renderer and
        // vendor strings and returns to the splash, which then opens Mystic, the default theme.
        assertEquals(GpuCheck.class.getName(), run(SplashActivity.class, null));
        assertEquals(SplashActivity.class.getName(), run(GpuCheck.class, null));
        assertEquals("", PrefsHelper.getString("GPU_RENDERER", null));
        assertEquals("", PrefsHelper.getString("GPU_VENDOR", null));
        assertEquals(MysticMainActivity.class.getName(), run(SplashActivity.class, null));
    }

    @Test
    public void savedThemeOpensItsScreen() {
        // A stored GPU_RENDERER, even an empty one, skips the GPU check.
        PrefsHelper.putString("GPU_RENDERER", "");
        PrefsHelper.putInt("APP_THEME_PREF", PrefsHelper.NEON_THEME);
        assertEquals(NeonMainActivity.class.getName(), run(SplashActivity.class, null));
        PrefsHelper.putInt("APP_THEME_PREF", PrefsHelper.SHARK_THEME);
        assertEquals(SharkMainActivity.class.getName(), run(SplashActivity.class, null));
    }

    Dialog openMenu(Activity activity) {
        activity.findViewById(R.id.menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a dialog, so the newest dialog after the idle is the one it opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuRowsOpenTheirToolsAndTheCrosshairOnlyWhenPaid() {
        MysticMainActivity activity = Robolectric.buildActivity(MysticMainActivity.class).setup().get();
        Dialog menu = openMenu(activity);
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.menu_gfx).performClick();
        assertEquals(GfxMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.menu_crosshair).performClick();
        // While the crosshair is not purchased, no activity starts and an upgrade dialog opens
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing() && upgrade.findViewById(R.id.upgrade_btn) != null);
        upgrade.findViewById(R.id.upgrade_btn).performClick();
        assertEquals(GreensharkStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The upgrade button opens the store activity and dismisses its dialog.
        assertFalse(upgrade.isShowing());
        PrefsHelper.putBoolean("CROSSHAIR_IS_PURCHASED", true);
        // The menu is opened again and its new dialog is used; with CROSSHAIR_IS_PURCHASED set,
        // the same row now opens the crosshair screen.
        openMenu(activity).findViewById(R.id.menu_crosshair).performClick();
        assertEquals(CrosshairActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheMenuThroughItsAnimation() {
        MysticMainActivity activity = Robolectric.buildActivity(MysticMainActivity.class).setup().get();
        Dialog menu = openMenu(activity);
        // Only the key-down is sent. Idling for a second lets the close animation end before the
        // menu is found dismissed.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(menu.isShowing());
        // Back closes only the menu, not the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitDialogStaysOnStayAndClosesTheAppOnQuit() {
        MysticMainActivity activity = Robolectric.buildActivity(MysticMainActivity.class).setup().get();
        activity.findViewById(R.id.exit_menu).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog; the exit button finishes the activity.
        exit.findViewById(R.id.cancel_btn).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.exit_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharkRowsShowTheSharkScreensAndQuitAsksFirst() {
        SharkMainActivity activity = Robolectric.buildActivity(SharkMainActivity.class).setup().get();
        activity.findViewById(R.id.ll_game).performClick();
        // The shark rows swap currentFragment in place instead of starting activities.
        assertEquals(GameListFragment.class, activity.currentFragment.getClass());
        activity.findViewById(R.id.ll_status).performClick();
        assertEquals(StatusFragment.class, activity.currentFragment.getClass());
        // Quit shows a dialog and does not finish the activity yet.
        activity.findViewById(R.id.ll_quit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
