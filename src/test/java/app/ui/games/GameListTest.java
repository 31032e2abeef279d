/*
 * Robolectric tests drive the game list of the theme screens through clicks and check what ends up
 * in the adapter, the APP_SELECTED_PREF string, the saved-games database, toasts, started
 * activities and started services. setUp makes AsyncTask bodies run inline and installs two
 * launcher apps before any screen is built, so the add panel sees them when it loads. Each test
 * opens a host through games(), finds a row by its package-name label with row(), and clicks
 * through the dialogs. The carousel test swaps the inline executor for a queue so it can control
 * when background loads and their main-thread results happen.
 */
package app.ui.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.MysticMainActivity;
import com.fentavio.sharkspace.NeonMainActivity;
import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SharkMainActivity;
import com.fentavio.sharkspace.gamespace.service.DNDManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.AppListDatabaseHelper;
import app.model.AppInfo;
import app.ping.Pinger;
import app.prefs.PrefsHelper;

/** The saved games of the theme screens, adding, deleting and opening one with the boost. */
@RunWith(RobolectricTestRunner.class)
public class GameListTest {
    /**
     * Both packages get a launcher activity in setUp, so the add panel lists exactly 2 apps unless
     * a test installs more.
     */
    static final String GAME = "com.example.game", OTHER = "com.example.other";
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With Runnable::run, every AsyncTask body runs on the calling thread when execute is
        // called, so one idle() of the main looper delivers the results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install(GAME, true);
        install(OTHER, true);
        PrefsHelper.init(context);
        PrefsHelper.putString(Pinger.HOST_PREF, "127.0.0.1");
        // Mystic is the default host, and tests set the theme before their host is built; the
        // shark test overrides it.
        PrefsHelper.putInt("APP_THEME_PREF", PrefsHelper.MYSTIC_THEME);
    }

    /** An installed app labelled by its package name, with a launcher activity if asked. */
    PackageInfo install(String pkg, boolean launcher) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The label is the package name itself, which is what row() matches against.
        info.applicationInfo.nonLocalizedLabel = pkg;
        info.applicationInfo.publicSourceDir = pkg + ".apk";
        pm.installPackage(info);
        pm.setApplicationIcon(pkg, new ColorDrawable(0xFF43A047));
        if (launcher) {
            // An activity named pkg.Main with a MAIN/LAUNCHER filter makes the app resolve as a
            // launchable app. Passing false leaves it without one, as the styled-label test does
            // before it registers its own ResolveInfo.
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
        return info;
    }

    /** Runs the game list's queued background work, as the worker thread would. */
    static void runQueued(List<Runnable> queued) {
        // The list is copied and cleared first, so runnables that queue more work while running
        // land in the emptied list for the next call instead of changing the list under iteration.
        List<Runnable> now = new ArrayList<>(queued);
        queued.clear();
        for (Runnable runnable : now) {
            runnable.run();
        }
    }

    /** The host's game screen, reached through its menu icon. */
    static <T extends Activity> T games(Class<T> host, int menu) {
        // setup() takes the activity through create, start and resume. The click and idle() then
        // let the fragment switch and its loads finish before the caller looks for views.
        T activity = Robolectric.buildActivity(host).setup().get();
        activity.findViewById(menu).performClick();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list whose name view shows the package (the apps here are labelled by it). */
    static View row(Activity host, int list, int name, String pkg) {
        RecyclerView view = host.findViewById(list);
        // The RecyclerView binds children only after measure and layout. The exact 1080x1920 size
        // gives room for the rows; without it getChildCount() is 0 and row() returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        for (int i = 0; i < view.getChildCount(); i++) {
            // Only bound children are searched, and the match is on the exact text. A package that
            // is not on screen gives null, and the caller's findViewById on null then fails the
            // test.
            if (((TextView) view.getChildAt(i).findViewById(name)).getText().toString().equals(pkg)) {
                return view.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void addedGameIsListedAndSavedThenDeletedEverywhere() {
        MysticMainActivity host = games(MysticMainActivity.class, R.id.game_menu);
        // Nothing is saved yet, so the empty view shows.
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_empty).getVisibility());
        host.findViewById(R.id.add_game_iv).performClick();
        idle();
        // 2 means GAME and OTHER, the apps installed in setUp.
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.add_app_rv)).getAdapter().getItemCount());
        row(host, R.id.add_app_rv, R.id.txtNameGame, GAME).findViewById(R.id.cbCheckApp).performClick();
        host.findViewById(R.id.save_game_iv).performClick();
        idle();
        // The saved selection is kept as package names, each followed by ";".
        assertEquals(GAME + ";", PrefsHelper.getString("APP_SELECTED_PREF", ""));
        RecyclerView saved = host.findViewById(R.id.game_recycler_view);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals(1, new AppListDatabaseHelper(context).getSavedGames().size());

        row(host, R.id.game_recycler_view, R.id.txtNameGameMain, GAME).findViewById(R.id.rl_game_clicked).performClick();
        // The saved row opens a dialog. Its delete icon clears the game from the adapter, the
        // database and the pref straight away, with no idle needed.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_icon).performClick();
        assertEquals(0, saved.getAdapter().getItemCount());
        assertEquals(0, new AppListDatabaseHelper(context).getSavedGames().size());
        assertEquals("", PrefsHelper.getString("APP_SELECTED_PREF", ""));
        // reopened, the add panel offers both apps again, once each
        host.findViewById(R.id.add_game_iv).performClick();
        idle();
        // The deleted game is offered again without being doubled, so the count is still 2.
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.add_app_rv)).getAdapter().getItemCount());
    }

    @Test
    public void sharkSavesOnlyTickedAppsThroughItsListeners() {
        PrefsHelper.putInt("APP_THEME_PREF", PrefsHelper.SHARK_THEME);
        SharkMainActivity host = games(SharkMainActivity.class, R.id.ll_game);
        host.findViewById(R.id.add_game_iv).performClick();
        idle();
        host.findViewById(R.id.save_game_iv).performClick();
        // Saving with nothing ticked only shows the toast. It is read before any idle.
        assertEquals(context.getString(R.string.no_app_selected), ShadowToast.getTextOfLatestToast());
        row(host, R.id.add_app_rv, R.id.txtNameGame, OTHER).findViewById(R.id.cbCheckApp).performClick();
        host.findViewById(R.id.save_game_iv).performClick();
        idle();
        // Only OTHER was ticked, so the pref holds only OTHER.
        assertEquals(OTHER + ";", PrefsHelper.getString("APP_SELECTED_PREF", ""));
        assertEquals(1, ((RecyclerView) host.findViewById(R.id.game_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void openedGameLaunchesAfterTheBoost() {
        PrefsHelper.putString("APP_SELECTED_PREF", GAME + ";");
        MysticMainActivity host = games(MysticMainActivity.class, R.id.game_menu);
        row(host, R.id.game_recycler_view, R.id.txtNameGameMain, GAME).findViewById(R.id.rl_game_clicked).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.open_game_btn).performClick();
        idle();
        // The open button launches the game's launcher activity and dismisses the dialog.
        assertEquals(GAME, shadowOf(host).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(dialog.isShowing());
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The boost kills other apps' background processes. The shadow records the last package
        // passed to killBackgroundProcesses, and here that is OTHER.
        assertEquals(OTHER, shadowOf(am).getBackgroundPackage());
        // DND_PREF is unset, so no service is started.
        assertNull(shadowOf(host).getNextStartedService());
    }

    @Test
    public void uninstalledGameIsNotFound() {
        PrefsHelper.putString("APP_SELECTED_PREF", GAME + ";");
        MysticMainActivity host = games(MysticMainActivity.class, R.id.game_menu);
        row(host, R.id.game_recycler_view, R.id.txtNameGameMain, GAME).findViewById(R.id.rl_game_clicked).performClick();
        // The package is removed after the dialog is open but before the open button is pressed.
        shadowOf(context.getPackageManager()).removePackage(GAME);
        ShadowDialog.getLatestDialog().findViewById(R.id.open_game_btn).performClick();
        idle();
        assertEquals(context.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void boostSparesWhitelistedAppsAndStartsDnd() {
        PrefsHelper.putString("APP_SELECTED_PREF", GAME + ";");
        // Whitelisting OTHER leaves no package to kill, and DND_PREF true makes the open also
        // start DNDManagerService.
        PrefsHelper.prefs.edit().putStringSet("BOOSTING_WHITELIST", Collections.singleton(OTHER)).putBoolean("DND_PREF", true).apply();
        MysticMainActivity host = games(MysticMainActivity.class, R.id.game_menu);
        row(host, R.id.game_recycler_view, R.id.txtNameGameMain, GAME).findViewById(R.id.rl_game_clicked).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_game_btn).performClick();
        idle();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assertNull(shadowOf(am).getBackgroundPackage());
        assertEquals(DNDManagerService.class.getName(), shadowOf(host).getNextStartedService().getComponent().getClassName());
        assertEquals(GAME, shadowOf(host).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void savedGamesAreWholeEntriesWhateverTheirLabel() {
        // "com.example" is part of the saved "com.example.game" but was never chosen
        install("com.example", true);
        // a launcher whose label is styled text
        String styled = "com.example.styled";
        PackageInfo info = install(styled, false);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = styled;
        launcher.activityInfo.name = styled + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        SpannableString label = new SpannableString("Styled");
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        launcher.nonLocalizedLabel = label;
        // install(styled, false) added no filter, so this ResolveInfo is the only way the styled
        // app resolves as a launcher; its label is a SpannableString.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        PrefsHelper.putString("APP_SELECTED_PREF", GAME + ";" + styled + ";");

        MysticMainActivity host = games(MysticMainActivity.class, R.id.game_menu);
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.game_recycler_view)).getAdapter().getItemCount());
        List<String> saved = new ArrayList<>();
        for (AppInfo game : new AppListDatabaseHelper(context).getSavedGames()) {
            saved.add(game.packageName + "=" + game.name);
        }
        Collections.sort(saved);
        // The stored names are plain strings, "Styled" for the spanned label, and com.example is
        // absent.
        assertEquals("[com.example.game=com.example.game, com.example.styled=Styled]", saved.toString());
    }

    @Test
    public void savedGamesReachTheCarouselOnTheMainThreadOnly() {
        PrefsHelper.putString("APP_SELECTED_PREF", GAME + ";");
        List<Runnable> queued = new ArrayList<>();
        NeonMainActivity host = Robolectric.buildActivity(NeonMainActivity.class).setup().get();
        // The executor is swapped after setup(), so creation work ran inline while the game menu's
        // loads now wait in queued.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        host.findViewById(R.id.game_menu).performClick();
        idle();
        // Running the queued work and then idling delivers the results the work posts to the main
        // thread.
        runQueued(queued);
        idle();
        RecyclerView saved = host.findViewById(R.id.game_recycler_view);
        assertEquals(1, saved.getAdapter().getItemCount());

        // reopened with a second saved game: the shown list changes only when the main thread
        // takes the result
        PrefsHelper.putString("APP_SELECTED_PREF", GAME + ";" + OTHER + ";");
        host.findViewById(R.id.add_game_iv).performClick();
        host.findViewById(R.id.cancel_btn).performClick();
        runQueued(queued);
        // The background work has run, but the adapter still shows 1 until the main looper runs.
        assertEquals(1, saved.getAdapter().getItemCount());
        idle();
        assertEquals(2, saved.getAdapter().getItemCount());

        // the screen is left before its loads run, which then end without touching it
        host.findViewById(R.id.add_game_iv).performClick();
        host.findViewById(R.id.cancel_btn).performClick();
        // Switching to the status screen leaves the game list before its queued loads run. The
        // test passes if running them and idling throws nothing.
        host.findViewById(R.id.status_menu).performClick();
        idle();
        runQueued(queued);
        idle();
    }
}
