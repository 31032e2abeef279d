package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fentavio.sharkspace.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The base of the theme screens and the tools: interstitials, immersive mode, the network check, and
 * the menu, exit and upgrade dialogs.
 */
public class BoosterActivity extends AppCompatActivity {
    public View menuView;
    public Dialog menuDialog;

    public void initialize() {
        hideSystemUi();
    }

    public void loadInterstitialAd(String adUnitId) {
    }

    public void showInterstitialIfReady() {
    }

    public void showInterstitialEvery() {
    }

    public void applyRemoteConfig() {
    }

    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Quit (kind 1 finishes), upgrade (kind 0) or stay. */
    public void showExitDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.greenshark_dialog_exit);
        dialog.findViewById(R.id.exit_btn).setOnClickListener(new ActivityActionListener(this, 1));
        dialog.findViewById(R.id.upgrade_btn).setOnClickListener(new ActivityActionListener(this, 0));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showUpgradeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.greenshark_dialog_upgrade);
        dialog.findViewById(R.id.close_btn).setOnClickListener(new ConfirmDismissListener(this, dialog));
        dialog.setCancelable(false);
        dialog.show();
    }

    /** The tools menu, revealed from the fab when shown and hidden into it on back. */
    public void showMenuDialog(FloatingActionButton fab) {
        menuDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        menuView = getLayoutInflater().inflate(R.layout.greenshark_dialog_menu, null);
        menuDialog.setContentView(menuView);
        menuDialog.setOnShowListener(new DialogShowListener(this, fab));
        menuDialog.setOnKeyListener(new BackKeyListener(this, fab));
        menuDialog.show();
    }

    /** A circle from the fab's centre grows over the view (open) or shrinks and then dismisses the dialog. */
    public void animateMenuReveal(View view, boolean open, final Dialog dialog, FloatingActionButton fab) {
        int[] fabAt = new int[2];
        fab.getLocationInWindow(fabAt);
        int cx = fabAt[0] + fab.getWidth() / 2;
        int cy = fabAt[1] + fab.getHeight() / 2;
        float radius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, open ? 0 : radius, open ? radius : 0);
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
}
