/*
 * Drives four tool screens under Robolectric and checks what each one starts, shows or stores,
 * using shadows of the package manager, app-ops, connectivity, usage stats and web view in place
 * of a device. Two static helpers set up shared state: setUsageAccess sets the usage-stats app-op
 * for this app, and install registers a fake package with a label. Each test builds its own
 * activity. Within a test the order of calls matters, because most checks read the next started
 * activity or the latest toast or dialog, and each read consumes or replaces what an earlier step
 * left.
 */
package com.fentavio.sharkspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.SonicCode.bean.DrawOverlayActivity;
import com.fentavio.sharkspace.appanalizer.AAMainActivity;
import com.fentavio.sharkspace.minigame.MiniGameActivity;

import app.listeners.LaunchOrInstallListener;
import app.listeners.MiniGameClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * The URL the mini-game web view is expected to load first; it is also passed as the page URL
     * to the web view client callbacks.
     */
    private static final String HOME = "https://minigames.example/home";

    /**
     * Sets the usage-stats app-op for this app's own uid and package, so code that asks
     * AppOpsManager about usage access sees the given mode; in these tests MODE_IGNORED stands for
     * denied and MODE_ALLOWED for granted.
     */
    private static void setUsageAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * The label goes in nonLocalizedLabel so it needs no resources, and the PackageInfo and its
     * ApplicationInfo carry the same package name.
     */
    private static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void miniGameIsRefusedOfflineAndOpensOnline() {
        // One MiniGameActivity serves both as the listener's host and as the expected target, so
        // the last check proves only that an activity of that class was started.
        MiniGameActivity host = Robolectric.setupActivity(MiniGameActivity.class);
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default active network so it can be restored after going offline by setting it
        // to null.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        new MiniGameClickListener(host, 0).onClick(null);
        assertEquals(host.getString(R.string.game_center_offline), ShadowToast.getTextOfLatestToast());
        // Offline, the toast is the only effect, and no activity start may be recorded.
        assertNull(shadowOf(host).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(online);
        new MiniGameClickListener(host, 0).onClick(null);
        assertEquals(MiniGameActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void miniGameLoadsThePortalShowsLoadingGoesBackAndReloadsHomeAfterAnError() {
        // setupActivity runs create, start and resume, and by then the web view has already loaded
        // HOME.
        MiniGameActivity activity = Robolectric.setupActivity(MiniGameActivity.class);
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(HOME, web.getLastLoadedUrl());
        View loading = activity.findViewById(R.id.loading_container);
        // The shadow web view loads nothing, so the client callbacks are driven by hand; the
        // loading container must be visible between page start and page finish.
        web.getWebViewClient().onPageStarted(activity.webView, HOME, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        web.getWebViewClient().onPageFinished(activity.webView, HOME);
        assertEquals(View.GONE, loading.getVisibility());

        activity.webView.loadUrl("https://minigames.example/game/1");
        // The shadow reports no history by default, so canGoBack is forced to true; the back press
        // must then call goBack once and must not finish the activity.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The choose-game button loads HOME again, which makes it the last loaded URL.
        activity.findViewById(R.id.choose_game_btn).performClick();
        assertEquals(HOME, web.getLastLoadedUrl());

        // An error reported for HOME hides the web view, and a later start and finish of HOME must
        // show it again.
        web.getWebViewClient().onReceivedError(activity.webView, -2, "net::ERR_INTERNET_DISCONNECTED", HOME);
        assertEquals(View.GONE, activity.webView.getVisibility());
        activity.findViewById(R.id.choose_game_btn).performClick();
        web.getWebViewClient().onPageStarted(activity.webView, HOME, null);
        web.getWebViewClient().onPageFinished(activity.webView, HOME);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    @Test
    public void usageAccessPromptOpensTheSettingsAndReturnsOkOnceGranted() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        // The controller is kept so the test can pause and resume the activity after access is
        // granted.
        ActivityController<DrawOverlayActivity> controller = Robolectric.buildActivity(DrawOverlayActivity.class).setup();
        DrawOverlayActivity prompt = controller.get();
        prompt.findViewById(R.id.button_enable_overlay).performClick();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(prompt).getNextStartedActivity().getAction());
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming stands for coming back from the settings screen: the prompt checks
        // access again on resume and, once access is allowed, sets RESULT_OK and finishes. Idling
        // the main looper runs any posted work before the result is read.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void analyzerListsAppsATapOpensTheInfoPageAndItAsksForUsageAccess() {
        install("com.example.chess", "Chess");
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        // With access denied, opening the analyzer starts DrawOverlayActivity for a result, and
        // the first row of the list has no date yet.
        AAMainActivity activity = Robolectric.setupActivity(AAMainActivity.class);
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DrawOverlayActivity.class.getName(), prompt.getComponent().getClassName());
        RecyclerView list = activity.findViewById(R.id.app_list);
        assertNull(((apps.AppListAdapter) list.getAdapter()).apps.get(0).date);
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Usage stats are added only after access is granted; with timestamps 1000 to 2000 ms and
        // last use at 2000, the row's date must equal Date(2000) in the default date-time format.
        shadowOf((UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.chess").setFirstTimeStamp(1000).setLastTimeStamp(2000).setLastTimeUsed(2000).build());
        // Delivering RESULT_OK for the same prompt intent makes the list show dates. The
        // RecyclerView is looked up again and laid out at 480 by 800, so view holders exist for
        // findViewHolderForAdapterPosition.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);
        list = activity.findViewById(R.id.app_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Finds the chess row by package name, since the test does not fix the list order; if no
        // row matches, row stays -1 and the later get call fails.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("com.example.chess".equals(((apps.AppListAdapter) list.getAdapter()).apps.get(i).packageName)) row = i;
        }
        assertEquals(java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(2000)), ((apps.AppListAdapter) list.getAdapter()).apps.get(row).date);
        // Tapping the row opens the system app-details page with a package: data URI for that app.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", info.getAction());
        assertEquals("package:com.example.chess", info.getDataString());
        // The running-services button targets the RunningServices component of Settings by class
        // name.
        activity.findViewById(R.id.running_services).performClick();
        assertEquals("com.android.settings.RunningServices", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoMakerOffersTheStoreUntilInstalledThenLaunches() {
        MiniGameActivity host = Robolectric.setupActivity(MiniGameActivity.class);
        // Before the package is installed, the listener shows a dialog whose download button opens
        // the package's market: details URI.
        new LaunchOrInstallListener(host, 0).onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.download).performClick();
        assertEquals("market://details?id=com.example.logomaker", shadowOf(host).getNextStartedActivity().getDataString());

        // Installing the package is not enough to launch it: it also needs an activity with a MAIN
        // and LAUNCHER filter, so a launch intent resolves to that component.
        install("com.example.logomaker", "Logo Maker");
        ShadowPackageManager pm = shadowOf(host.getPackageManager());
        ComponentName main = new ComponentName("com.example.logomaker", "com.example.logomaker.Main");
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        new LaunchOrInstallListener(host, 0).onClick(null);
        assertEquals(main, shadowOf(host).getNextStartedActivity().getComponent());
    }
}
