/*
 * Runs on the UI thread once the switch countdown ends and tries to open the system RadioInfo
 * screen through the timer's fragment. If that works, it dismisses the dialog and shows the
 * switcher note. If the launch throws, it records in preferences that switching is unsupported and
 * shows the model-specific message in the hint view and in a toast.
 */
package app.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavio.sharkspace.R;

import in.shadowfax.proswipebutton.ProSwipeButton;

import app.prefs.PrefsHelper;
import app.toast.ToastHelper;

public final class RadioSettingsRunnable implements Runnable {
    public final ProSwipeButton swipeButton;
    public final TextView hintView;
    public final Dialog dialog;
    public final SwitchCountdownTimer timer;

    public RadioSettingsRunnable(SwitchCountdownTimer timer, ProSwipeButton swipeButton, Dialog dialog, TextView hintView) {
        this.timer = timer;
        this.swipeButton = swipeButton;
        this.dialog = dialog;
        this.hintView = hintView;
    }

    @Override
    public void run() {
        swipeButton.a(false);
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            // The component is named explicitly, so on a device without this activity
            // startActivity throws (for example ActivityNotFoundException), and the catch below
            // handles it.
            intent.setClassName("com.android.settings", "com.android.settings.RadioInfo");
            timer.fragment.startActivity(intent);
            // The dialog is dismissed only after a successful launch, so on failure it stays open
            // to show the hint text set below.
            dialog.dismiss();
            timer.fragment.showSwitcherNote();
        } catch (Exception ex) {
            // Once this is false, later calls to showNetworkDialog on mobile data hide the
            // switcher layout.
            PrefsHelper.putBoolean("NET_SWITCH_SUPPORT_PREF", false);
            String mDevNot = timer.fragment.getString(R.string.setting_not_supported) + " " + Build.MODEL;
            hintView.setText(mDevNot);
            ToastHelper.makeToast(timer.fragment.getActivity(), timer.fragment.getString(R.string.setting_not_supported) + " " + Build.MODEL, Toast.LENGTH_LONG, true).show();
        }
    }
}
