/*
 * Base activity whose helpers subclasses call. initialize puts the window in immersive mode and
 * starts a remote config fetch. The interstitial helpers load and show one MaxInterstitialAd per
 * activity. The dialog helpers build the exit, upgrade and tools menu dialogs, using small
 * listener classes that receive this activity and a kind number. BoostTask runs before a game
 * launches; the caller must set targetPackage and gameDialog first, because both its background
 * work and its UI-thread finish read them.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.gamespace.service.DNDManagerService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashSet;
import java.util.Set;

import app.prefs.PrefsHelper;
import remoteconfig.RemoteConfig;

/**
 * The base of the theme screens and the tools: interstitials, immersive mode, the network check, and
 * the menu, exit and upgrade dialogs.
 */
public class BoosterActivity extends AppCompatActivity {
    public View menuView;
    public Dialog menuDialog;
    /**
     * Null until loadInterstitialAd runs; until then, both show helpers do nothing.
     */
    public MaxInterstitialAd interstitialAd;
    public RemoteConfig remoteConfig;
    /** The game the next BoostTask opens, and the game dialog it closes then. */
    public String targetPackage;
    public Dialog gameDialog;

    /** Immersive mode, and the remote config fetched and then activated by TaskCompleteListener. */
    public void initialize() {
        hideSystemUi();
        remoteConfig = RemoteConfig.getInstance(this);
        remoteConfig.fetch().addOnCompleteListener(this, new TaskCompleteListener(this));
    }

    /** The screens read no remote key, so an activated config changes nothing here. */
    public void applyRemoteConfig() {
    }

    public void loadInterstitialAd(String adUnitId) {
        // Replaces any earlier ad object, so only the ad for the latest unit id is used.
        interstitialAd = new MaxInterstitialAd(adUnitId, this);
        interstitialAd.loadAd();
    }

    public void showInterstitialIfReady() {
        // An ad that is not ready is neither shown nor reloaded here, unlike in
        // showInterstitialEvery.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    /** Shows a loaded interstitial, or loads the next one so that a later call has it. */
    public void showInterstitialEvery() {
        if (interstitialAd == null) {
            return;
        }
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            interstitialAd.loadAd();
        }
    }

    public void hideSystemUi() {
        // The layout flags let content draw behind the bars, and the hide flags remove the status
        // and navigation bars. With IMMERSIVE_STICKY, a swipe shows the bars only briefly, and
        // they hide again without another call.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, the info is null and the result is false; a network that exists
        // but is not connected is also false.
        return info != null && info.isConnected();
    }

    /** Quit (kind 1 finishes), upgrade (kind 0) or stay. */
    public void showExitDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.greenshark_dialog_exit);
        dialog.findViewById(R.id.exit_btn).setOnClickListener(new ActivityActionListener(this, 1));
        dialog.findViewById(R.id.upgrade_btn).setOnClickListener(new ActivityActionListener(this, 0));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CloseDialogListener(this, dialog));
        // Not cancelable, so the back key and outside taps leave it open; only its three buttons
        // act.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showUpgradeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.greenshark_dialog_upgrade);
        dialog.findViewById(R.id.upgrade_btn).setOnClickListener(new OpenStoreDismissListener(this, dialog));
        dialog.findViewById(R.id.close_btn).setOnClickListener(new ConfirmDismissListener(this, dialog));
        // As with the exit dialog, only the upgrade and close buttons end it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /** The tools menu, revealed from the fab when shown and hidden into it on back. */
    public void showMenuDialog(FloatingActionButton fab) {
        // A translucent theme with no title bar, so the menu view lies over the screen below.
        menuDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        menuView = getLayoutInflater().inflate(R.layout.greenshark_dialog_menu, null);
        menuDialog.setContentView(menuView);
        menuDialog.setOnShowListener(new DialogShowListener(this, fab));
        menuDialog.setOnKeyListener(new BackKeyListener(this, fab));
        // Each menu row gets a listener class given this activity and a kind number; that class
        // decides the action.
        menuView.findViewById(R.id.menu_close).setOnClickListener(new DialogActionListener(this, menuDialog, 0));
        menuView.findViewById(R.id.menu_analyzer).setOnClickListener(new AppAnalyzerClickListener(this, 0));
        menuView.findViewById(R.id.menu_whatsapp).setOnClickListener(new CleanerMenuClickListener(this, 0));
        menuView.findViewById(R.id.menu_cache).setOnClickListener(new ThemeDialogClickListener(this, 0));
        menuView.findViewById(R.id.menu_gfx).setOnClickListener(new NicknameGfxClickListener(this, 0));
        menuView.findViewById(R.id.menu_crosshair).setOnClickListener(new PurchaseCrosshairListener(this, 0));
        menuView.findViewById(R.id.menu_nickname).setOnClickListener(new ClearTextListener(this, 0));
        menuView.findViewById(R.id.menu_logo).setOnClickListener(new LaunchOrInstallListener(this, 0));
        menuView.findViewById(R.id.menu_minigame).setOnClickListener(new MiniGameClickListener(this, 0));
        menuView.findViewById(R.id.menu_offers).setOnClickListener(new MultiActionClickListener(this, 0));
        menuView.findViewById(R.id.menu_store).setOnClickListener(new StoreNavigationListener(this, 0));
        menuDialog.show();
    }

    /** A circle from the fab's centre grows over the view (open) or shrinks and then dismisses the dialog. */
    public void animateMenuReveal(View view, boolean open, final Dialog dialog, FloatingActionButton fab) {
        int[] fabAt = new int[2];
        fab.getLocationInWindow(fabAt);
        // The fab's centre, in window coordinates.
        int cx = fabAt[0] + fab.getWidth() / 2;
        int cy = fabAt[1] + fab.getHeight() / 2;
        // The view's diagonal, so the full circle covers the whole view from any centre inside it:
        // a 1080 by 1920 view gives about 2203.
        float radius = (float) Math.hypot(view.getWidth(), view.getHeight());
        // Opening grows the circle from 0 to the radius; closing shrinks it from the radius to 0.
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, open ? 0 : radius, open ? radius : 0);
        // When dialog is null, nothing is dismissed when the animation ends.
        if (dialog != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dialog.dismiss();
                }
            });
        }
        animator.start();
    }

    /**
     * The boost before a game: with MEMORY_PREF, kills the background processes of the user apps
     * that are not on the BOOSTING_WHITELIST; with DND_PREF, starts the DND service; then opens
     * targetPackage and closes its dialog.
     */
    public class BoostTask extends AsyncTask<Void, Void, Void> {
        public final BoosterActivity activity;

        public BoostTask(BoosterActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // MEMORY_PREF is treated as on when unset, and DND_PREF below as off.
            if (PrefsHelper.getBoolean("MEMORY_PREF", true)) {
                // With no stored whitelist, the set is empty and no user app is spared.
                Set<String> whitelist = PrefsHelper.prefs.getStringSet("BOOSTING_WHITELIST", new HashSet<>());
                ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                for (ApplicationInfo app : activity.getPackageManager().getInstalledApplications(0)) {
                    // System apps, whitelisted apps, the target game and this app itself are
                    // skipped, so the game is not killed just before it opens.
                    if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !whitelist.contains(app.packageName)
                            && !app.packageName.equals(activity.targetPackage) && !app.packageName.equals(activity.getPackageName())) {
                        manager.killBackgroundProcesses(app.packageName);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread after all the kills have finished, so the
            // service start, the dismissal and the launch all follow the boost.
            if (PrefsHelper.getBoolean("DND_PREF", false)) {
                ContextCompat.startForegroundService(activity, new Intent(activity, DNDManagerService.class));
            }
            activity.gameDialog.dismiss();
            // Launches the target game through the launcher intent the package manager gives for
            // targetPackage.
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.targetPackage));
        }
    }
}
