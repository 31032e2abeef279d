/*
 * Drives the settings screen end to end under Robolectric: each test opens it the way the app
 * does, taps real views, and checks what PrefsHelper stored and which activities, services and
 * dialogs Robolectric recorded. setUp initialises PrefsHelper before any activity reads it and
 * points the ping host at the loopback address. Robolectric's queues of started activities and
 * services are read in the order things happened, so each test takes the entry right after the tap
 * that caused it.
 */
package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fentavio.sharkspace.BoosterSetingActivity;
import com.fentavio.sharkspace.GreensharkStoreActivity;
import com.fentavio.sharkspace.MysticMainActivity;
import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SharkMainActivity;
import com.fentavio.sharkspace.SplashActivity;
import com.fentavio.sharkspace.gamespace.service.DNDManagerService;
import com.fentavio.sharkspace.gamespace.service.FpsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

import app.ping.Pinger;
import app.prefs.PrefsHelper;
import billing.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, theme picker, FPS and DND services, booster whitelist and store. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Must run before any pref is written or any activity is built, since both go through
        // PrefsHelper.
        PrefsHelper.init(app);
        // The loopback address keeps any ping on this machine.
        PrefsHelper.putString(Pinger.HOST_PREF, "127.0.0.1");
    }

    /** The settings screen as the app opens it: the Mystic screen's about icon. */
    View about() {
        // setup runs create, start and resume, so the views exist before the click.
        MysticMainActivity host = Robolectric.buildActivity(MysticMainActivity.class).setup().get();
        host.findViewById(R.id.about_menu).performClick();
        // Runs the work the click posted, so the about layout is in place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return host.findViewById(R.id.ll_about_layout_main);
    }

    /** The activity the last tap started, checked to be the one expected. */
    <A extends Activity> A started(Class<A> activity) {
        // Takes the oldest recorded start off the queue; if nothing was started the intent is null
        // and the next line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so its extras reach the new activity.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    String startedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Null when no service was started, which lets a test assert that nothing ran.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void switchStoresItsPrefAndSavedNameIsShown() {
        // Marks the name change as bought before the screen opens, so the edit button leads to the
        // dialog.
        PrefsHelper.putBoolean("NAME_CHANGE_IS_PURCHASED", true);
        View about = about();
        about.findViewById(R.id.rgb_switch).performClick();
        about.findViewById(R.id.optimize_memory_switch).performClick();
        // Each default is the opposite of the expected value, so an assert passes only if the
        // click wrote the pref.
        assertTrue(PrefsHelper.getBoolean("RGB_PREF", false));
        assertFalse(PrefsHelper.getBoolean("MEMORY_PREF", true));

        about.findViewById(R.id.edit_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_name)).setText("Ace");
        dialog.findViewById(R.id.save_btn).performClick();
        assertEquals("Ace", PrefsHelper.getString("GAMER_NAME_PREF", null));
        // The new name must also show on the open screen, not only in the prefs.
        assertEquals("Ace", ((TextView) about.findViewById(R.id.gamer_name)).getText().toString());
    }

    @Test
    public void fpsOnStartsServiceWithNotificationAndOffStopsIt() {
        // With overlay permission already granted, the switch starts the service straight away.
        ShadowSettings.setCanDrawOverlays(true);
        SwitchCompat fps = about().findViewById(R.id.fps_switch);
        fps.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FpsService.class.getName(), start.getComponent().getClassName());
        assertTrue(PrefsHelper.getBoolean("FPS_PREF", false));
        // create then startCommand(0, 1) runs the service as the system would, with flags 0 and
        // start id 1, so it posts its foreground notification.
        FpsService service = Robolectric.buildService(FpsService.class, start).create().startCommand(0, 1).get();
        assertEquals(app.getString(R.string.notification_fps),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle().toString());

        // The second click turns the switch off, which must stop the service and store false.
        fps.performClick();
        assertEquals(FpsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(PrefsHelper.getBoolean("FPS_PREF", true));
    }

    @Test
    public void fpsWithoutOverlayPermissionAsksAndCancelStartsNothing() {
        // Without overlay permission the switch asks first, through a dialog.
        ShadowSettings.setCanDrawOverlays(false);
        SwitchCompat fps = about().findViewById(R.id.fps_switch);
        fps.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fps.isChecked());
        assertNull(startedService());
        // The default is true, so this passes only if cancelling stored false.
        assertFalse(PrefsHelper.getBoolean("FPS_PREF", true));
    }

    @Test
    public void fpsPermissionGrantedOnTheOverlayScreenStartsTheServiceOnReturn() {
        ShadowSettings.setCanDrawOverlays(false);
        View about = about();
        Activity host = (Activity) about.getContext();
        about.findViewById(R.id.fps_switch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        // The permission is granted while away, then the result arrives as if the user came back.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals(FpsService.class.getName(), startedService());
        assertTrue(PrefsHelper.getBoolean("FPS_PREF", false));
    }

    @Test
    public void dndKeepsDoNotDisturbOnWhileItsServiceRuns() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Notification policy access lets the service change the interruption filter.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        SwitchCompat dnd = about().findViewById(R.id.dnd_switch);
        dnd.performClick();
        assertTrue(PrefsHelper.getBoolean("DND_PREF", false));
        // The boost starts the service (GameListTest); while it runs, Do Not Disturb stays on.
        ServiceController<DNDManagerService> service = Robolectric.buildService(DNDManagerService.class).create();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, nm.getCurrentInterruptionFilter());
        // It runs in the foreground, its notification posted on its channel until it stops.
        assertNotNull(nm.getNotificationChannel(shadowOf(nm).getAllNotifications().get(0).getChannelId()));
        dnd.performClick();
        assertEquals(DNDManagerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroying the service restores the full filter and clears its notification.
        service.destroy();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        // No notification is left behind.
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void storageDialogShowsTheInternalVolumeBesideACardWithAShortId() {
        StorageManager storage = app.getSystemService(StorageManager.class);
        // The primary volume with no file-system id is the internal one.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("internal", new File("/storage/emulated/0"),
                "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setFsUuid(null).build());
        // A removable card whose id is the short form, not a full UUID; the dialog must still open
        // beside it.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("card", new File("/storage/1234-ABCD"),
                "Card", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).setFsUuid("1234-ABCD").build());
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 16L << 30, 64L << 30);
        MysticMainActivity host = Robolectric.buildActivity(MysticMainActivity.class).setup().get();
        host.findViewById(R.id.button_warning).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("25%", ((TextView) dialog.findViewById(R.id.storage_percent_tv)).getText().toString());
    }

    @Test
    public void themeChosenInPickerIsWhatNextStartOpens() {
        PrefsHelper.putBoolean("SHARK_THEME_IS_PURCHASED", true);
        PrefsHelper.putString("GPU_RENDERER", "");
        about().findViewById(R.id.ll_theme).performClick();
        // The picker's open dialog is read from the static field, since it is shown inside a
        // fragment.
        Dialog dialog = SwitcherFragment.activeDialog;
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_neon).getVisibility());
        dialog.findViewById(R.id.rl_shark).performClick();
        dialog.findViewById(R.id.ok_btn).performClick();
        // Confirming restarts the app at SplashActivity.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Building the splash from the restart intent and running its posted work makes it open
        // the stored theme, SharkMainActivity.
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SharkMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeBuyAnswersUnpaidAndOnlyAPaidAnswerUnlocks() {
        about().findViewById(R.id.ll_theme).performClick();
        // The picker's get-theme button opens the store activity.
        SwitcherFragment.activeDialog.findViewById(R.id.get_theme).performClick();
        ListView list = started(GreensharkStoreActivity.class).findViewById(R.id.store_list);
        // Position and id 2 are the hexagon theme's row.
        list.performItemClick(null, 2, 2);
        assertFalse(PrefsHelper.getBoolean("HEXAGON_THEME_IS_PURCHASED", false));
        // Unpaid, the flag stays off and the row still offers the purchase.
        assertTrue(((TextView) list.getAdapter().getView(2, null, list)).getText().toString().endsWith("(tap to buy)"));
        // Billing answers paid only inside the try; finally puts it back so later tests see
        // unpaid.
        Billing.setPaidForTest("HEXAGON_THEME_IS_PURCHASED", true);
        try {
            list.performItemClick(null, 2, 2);
        } finally {
            Billing.setPaidForTest("HEXAGON_THEME_IS_PURCHASED", false);
        }
        assertTrue(PrefsHelper.getBoolean("HEXAGON_THEME_IS_PURCHASED", false));
        // Only the item that was paid for is unlocked; the shark flag stays off.
        assertFalse(PrefsHelper.getBoolean("SHARK_THEME_IS_PURCHASED", false));
    }

    @Test
    public void whitelistKeepsMarkedApps() {
        // A fake installed package, with its application info, for the whitelist to list.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        about().findViewById(R.id.boosting_whitelist_container).performClick();
        ListView list = started(BoosterSetingActivity.class).findViewById(R.id.whitelist_list);
        // The first click adds the package to the stored whitelist set; the second one removes it
        // again.
        list.performItemClick(null, 0, 0);
        assertTrue(PrefsHelper.prefs.getStringSet("BOOSTING_WHITELIST", null).contains("com.example.game"));
        list.performItemClick(null, 0, 0);
        assertFalse(PrefsHelper.prefs.getStringSet("BOOSTING_WHITELIST", null).contains("com.example.game"));
    }
}
