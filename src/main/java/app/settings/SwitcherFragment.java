/*
 * Base fragment whose subclasses supply the content view, while it initialises PrefsHelper and
 * builds three info dialogs: network, storage and temperature. The network dialog hosts a swipe
 * control whose chain (SwipeStartRunnable, SwitchCountdownTimer, RadioSettingsRunnable) ends back
 * here in showSwitcherNote. RadioSettingsRunnable can clear NET_SWITCH_SUPPORT_PREF, and the
 * network dialog then reads that preference when deciding whether to show the switcher.
 */
package app.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavio.sharkspace.R;
import com.bumptech.glide.Glide;
import com.natasa.progressviews.CircleProgressBar;

import in.shadowfax.proswipebutton.ProSwipeButton;

import java.util.UUID;

import app.prefs.PrefsHelper;
import app.toast.ToastHelper;

public abstract class SwitcherFragment extends androidx.fragment.app.Fragment {
    public static Dialog activeDialog;

    public int selectedOption;
    public int firstOption = 1;
    public int secondOption = 2;
    public int thirdOption = 3;
    /** Theme ints of the theme dialog's rows (APP_THEME_PREF values). */
    public int sharkTheme = 1;
    public int neonTheme = 2;

    /**
     * Subclasses build and return the root view here; onCreateView returns it unchanged.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createContentView(inflater, container, savedInstanceState);

        // This runs after createContentView returns, and the dialogs below read PrefsHelper, so
        // they expect onCreateView to have run first.
        PrefsHelper.init(getActivity());

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false; any other exception propagates.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            getActivity().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * RadioSettingsRunnable calls this after the radio settings screen has launched.
     */
    public void showSwitcherNote() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.greenshark_icon);
        builder.setTitle(getString(R.string.switcher_note_title));
        builder.setMessage(getString(R.string.switcher_hint));
        builder.setPositiveButton("Ok", new SwitcherNoteOkListener(this, 1));
        AlertDialog alert = builder.create();
        alert.show();
        // The positive button exists only once the dialog has been shown, so its colour is set
        // after show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.greenshark_colorAccent));
    }

    public void showNetworkDialog(String pingResult) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.greenshark_dialog_netwok);
        ImageView imageView = dialog.findViewById(R.id.dialog_image_bg);
        TextView pingView = dialog.findViewById(R.id.ping_tv);
        TextView switchHintView = dialog.findViewById(R.id.hint_switcher_tv);
        TextView wifiHintView = dialog.findViewById(R.id.wifi_hint_tv);
        ProSwipeButton mSwipeBtn = dialog.findViewById(R.id.swipe_btn);
        Button mCloseBtn = dialog.findViewById(R.id.close_btn);
        LinearLayout switcherLayout = dialog.findViewById(R.id.switcher_container);
        Glide.with(getActivity()).load(R.drawable.greenshark_dialog).into(imageView);

        ConnectivityManager cmgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] allNetworkInfo = cmgr.getAllNetworkInfo();
        boolean mMobile = false, mWiFi = false;
        // Type names are compared case-insensitively, and a network counts only if it is
        // connected.
        for (NetworkInfo ni : allNetworkInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    mWiFi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    mMobile = true;
        }
        if (mWiFi == true) {
            switcherLayout.setVisibility(View.GONE);
            wifiHintView.setVisibility(View.GONE);
        }

        // This check runs after the Wi-Fi one and overrides it. With Wi-Fi and mobile both
        // connected and both prefs at their default true, the switcher and the Wi-Fi hint end up
        // visible.
        if (mMobile == true) {
            // Both preferences default to true. NET_SWITCH_SUPPORT_PREF turns false after a failed
            // RadioInfo launch, which hides the switcher from then on.
            if (PrefsHelper.getBoolean("NET_SWITCH_SUPPORT_PREF", true) && PrefsHelper.getBoolean("NETWORK_PREF", true)) {
                switcherLayout.setVisibility(View.VISIBLE);
            } else {
                switcherLayout.setVisibility(View.GONE);
            }
            wifiHintView.setVisibility(View.VISIBLE);
        }

        pingView.setText(pingResult);

        mSwipeBtn.setOnSwipeListener(new com.applovin.impl.mediation.debugger.ui.a.SwipeConfirmListener(this, mSwipeBtn, switchHintView, dialog));
        dialog.show();
        // Back presses and outside taps no longer close the dialog, so the close button below
        // carries the way out.
        dialog.setCancelable(false);
        mCloseBtn.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    public void showStorageDialog() {
        // StorageStatsManager exists only from API 26 (O). Older devices get the generic error
        // toast instead of the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.greenshark_dialog_storage);
            ImageView imageView = dialog.findViewById(R.id.dialog_image_bg);
            TextView totalView = dialog.findViewById(R.id.total_storage);
            TextView usedView = dialog.findViewById(R.id.used_storage);
            TextView freeView = dialog.findViewById(R.id.free_storage);
            Button mCloseBtn = dialog.findViewById(R.id.close_btn);
            CircleProgressBar progressBar = dialog.findViewById(R.id.storage_progressbar);
            TextView percentView = dialog.findViewById(R.id.storage_percent_tv);
            Glide.with(getActivity()).load(R.drawable.greenshark_dialog).into(imageView);

            StorageStatsManager storageStatsManager = (StorageStatsManager) getActivity().getSystemService(getActivity().STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) getActivity().getSystemService(getActivity().STORAGE_SERVICE);

            // If either service is missing, the method returns without showing a dialog.
            if (storageManager == null || storageStatsManager == null) {
                return;
            }
            // Every readable volume overwrites the same views, so the dialog ends up showing the
            // last volume that did not throw.
            for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
                String uuidStr = storageVolume.getUuid();


                try {
                    // A null UUID marks the primary shared volume, which
                    // StorageManager.UUID_DEFAULT addresses. A volume whose id is not a UUID (a
                    // short FAT id like "1234-ABCD") is skipped like any other failing volume.
                    UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                    totalView.setText(Formatter.formatShortFileSize(getActivity(), storageStatsManager.getTotalBytes(uuid)));
                    // Used is total minus free, for example 64 GB total and 16 GB free gives 48
                    // GB.
                    usedView.setText(Formatter.formatShortFileSize(getActivity(), storageStatsManager.getTotalBytes(uuid) - storageStatsManager.getFreeBytes(uuid)));
                    freeView.setText(Formatter.formatShortFileSize(getActivity(), storageStatsManager.getFreeBytes(uuid)));
                    // share of free bytes in the total
                    float usedSpace = (float) storageStatsManager.getFreeBytes(uuid) / (float) storageStatsManager.getTotalBytes(uuid);
                    // The cast truncates toward zero. For example, 16 GB free of 64 GB gives 0.25,
                    // which becomes 25, and 0.257 also gives 25.
                    int usedPercent = (int) (usedSpace * 100f);
                    progressBar.setProgress(usedPercent);
                    // The same truncated value drives both the ring and the text, so they always
                    // agree.
                    percentView.setText(usedPercent + "%");
                } catch (Exception ex) {

                }
            }
            // The dialog is shown even if every volume threw; the views then keep whatever the
            // layout defines.
            dialog.show();
            dialog.setCancelable(false);
            // The close listener gets this fragment, the dialog and action code 0.
            mCloseBtn.setOnClickListener(new DialogActionListener(this, dialog, 0));
        } else {
            ToastHelper.makeToast(getActivity(), getString(R.string.went_wrong), Toast.LENGTH_LONG, true).show();
        }

    }

    /**
     * The temperature string is shown exactly as the caller formatted it.
     */
    public void showTemperatureDialog(String temperature) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.greenshark_dialog_temperature);
        ImageView imageView = dialog.findViewById(R.id.dialog_image_bg);
        TextView temperatureView = dialog.findViewById(R.id.dialog_temperature_tv);
        Button mCloseBtn = dialog.findViewById(R.id.close_btn);
        Glide.with(getActivity()).load(R.drawable.greenshark_dialog).into(imageView);
        temperatureView.setText(temperature);
        dialog.show();
        dialog.setCancelable(false);
        // Since cancel is off, this listener on the close button, given the dialog and code 0, is
        // the control offered for leaving the dialog.
        mCloseBtn.setOnClickListener(new MultiActionClickListener(this, dialog, 0));
    }
}
