/*
 * Runs a game status screen: it shows the player name, free RAM, network and battery temperature
 * readings, plus a second performance panel that a purchased button opens. createContentView
 * inflates and binds the layout and plays an entry animation. It also starts a ping with a
 * callback, registers a battery receiver that onDestroyView unregisters, and builds
 * performanceScore from free storage, four installed-package checks and the first battery reading.
 * onClick opens RAM, network, temperature and storage dialogs. It also swaps the status and
 * performance panels with circular reveals, keeping statusVisible and performanceShown in step so
 * each press animates in the right direction.
 */
package app.games;

import android.animation.Animator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavio.sharkspace.R;
import com.bumptech.glide.Glide;
import com.natasa.progressviews.CircleProgressBar;
import com.natasa.progressviews.CircleSegmentBar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

import app.animation.ViewAnimator;
import app.animation.AnimationSequence;
import app.toast.ToastHelper;
import app.ping.Pinger;
import app.settings.SwitcherFragment;
import app.prefs.PrefsHelper;
import app.listeners.BoosterActivity;
import app.listeners.Defaults;
import app.listeners.MarketOpenListener;

/**
 * Acts as its own click listener, so every clickable view is routed through onClick and told apart
 * by view id.
 */
public class StatusFragment extends SwitcherFragment
        implements View.OnClickListener {
    public RelativeLayout mainLayout,
            statusContent,
            statusLayout,
            performanceContent,
            performanceStatus;
    public TextView playerNameText, ramText, networkText, temperatureText, performanceButtonText;
    public ImageView ramMenuIcon, networkMenuIcon, temperatureMenuIcon, warningButton,performanceLayer1,performanceLayer2,performanceLayer3;
    /**
     * True while the status panel is shown; toggleStatusReveal flips it as soon as an animation
     * starts, not when it ends.
     */
    public boolean statusVisible = true;
    public CircleSegmentBar performanceBar;
    /**
     * Decides whether the performance button reveals the performance panel or collapses it again.
     */
    public boolean performanceShown = false;
    /**
     * Starts at 10 and is raised or lowered by the storage, package and battery checks;
     * createContentView resets it for every new view.
     */
    public int performanceScore = 10;
    /**
     * Limits the temperature bonus to the first battery broadcast the receiver handles after the
     * view is built, because the receiver runs again on every battery change.
     */
    public boolean bonusApplied = false;
    /**
     * PerformanceRevealListener clears this after the layer intro plays, so the intro runs only
     * on the first opening.
     */
    public boolean layersPending = true;



    public RelativeLayout performanceButton;

    /**
     * Binds views and starts every reading. The storage and package adjustments to
     * performanceScore happen before this returns, but the battery bonus arrives later through the
     * receiver, so the score is not final yet when the view is returned.
     */
    @Override
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Each new view builds its score afresh.
        performanceScore = 10;
        bonusApplied = false;
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.theme_greenshark_mystic_fargment_status,
                container, false);
        mainLayout = v.findViewById(R.id.rl_layout_main);
        statusContent = v.findViewById(R.id.status_layout_content);
        statusLayout = v.findViewById(R.id.layout_status);
        performanceContent = v.findViewById(R.id.performance_layout_content);
        performanceStatus = v.findViewById(R.id.performance_status);
        playerNameText = v.findViewById(R.id.player_name_tv);
        ramText = v.findViewById(R.id.ram_tv);
        networkText = v.findViewById(R.id.network_tv);
        temperatureText = v.findViewById(R.id.temperature_tv);
        ramMenuIcon = v.findViewById(R.id.mini_menu_ram);
        networkMenuIcon = v.findViewById(R.id.mini_menu_net);
        temperatureMenuIcon = v.findViewById(R.id.mini_menu_temp);
        warningButton = v.findViewById(R.id.button_warning);
        ImageView status_bar_bg = v.findViewById(R.id.mystic_bg);
        Glide.with(getActivity()).load(R.drawable.mystic_bg).into(status_bar_bg);
        performanceButton = v.findViewById(R.id.performance_btn);
        performanceButtonText = v.findViewById(R.id.performance_btn_tv);
        performanceLayer1 = v.findViewById(R.id.performance_image_layer1);
        performanceLayer2 = v.findViewById(R.id.performance_image_layer2);
        performanceLayer3 = v.findViewById(R.id.performance_image_layer3);
        performanceBar = v.findViewById(R.id.performance_bar);
        performanceBar.setLinearGradientProgress(true);
        ramMenuIcon.setOnClickListener(this);
        networkMenuIcon.setOnClickListener(this);
        temperatureMenuIcon.setOnClickListener(this);
        warningButton.setOnClickListener(this);
        performanceButton.setOnClickListener(this);

        // The main layout fades in from alpha 0 and moves 50 units over 300 ms. The player name
        // starts at alpha 0.5 and moves 200 units, and is added after then(), placing it in a
        // separate step of the sequence.
        ViewAnimator.Builder builder1 = ViewAnimator.forView(mainLayout);
        builder1.translation = 50.0f;
        builder1.duration = 300;
        builder1.startAlpha = 0.0f;
        ViewAnimator animator1 = builder1.build();
        ViewAnimator.Builder builder2 = ViewAnimator.forView(playerNameText);
        builder2.translation = 200.0f;
        builder2.duration = 300;
        builder2.startAlpha = 0.5f;
        ViewAnimator animator2 = builder2.build();
        AnimationSequence animationSequence = new AnimationSequence();
        animationSequence.add(animator1);
        animationSequence.then();
        animationSequence.add(animator2);
        animationSequence.start();

        // A missing GAMER_NAME_PREF (null default) falls back to the app name; otherwise the
        // stored name is read a second time and shown.
        if (PrefsHelper.getString("GAMER_NAME_PREF", null) == null) {
            playerNameText.setText(getString(R.string.app_name));
        } else {
            playerNameText.setText(PrefsHelper.getString("GAMER_NAME_PREF", null));
        }
        // The total comes from /proc/meminfo in bytes, the available amount from ActivityManager.
        // For example, 2 GB available of 4 GB gives 50, so ramPercent is the free share, not the
        // used one.
        long totalMemory = readTotalMemory();
        // display RAM data (as percent)
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getActivity()
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // percentage
        int ramPercent = (int) (((float) mi.availMem / (float) totalMemory) * 100);
        // display only if data exist
        if (ramPercent != 0) {
            // This already runs on the UI thread, where runOnUiThread executes the runnable at
            // once rather than queuing it.
            getActivity().runOnUiThread(
                    new DeferredCounterUpdate(StatusFragment.this, ramPercent, 0));
        } // if

        try {
            // Sends 10 probes with a 1000 ms timeout each and hands results to ProgressCallback;
            // if starting the ping throws, the failure is only logged and the rest of setup
            // continues.
            Pinger pinger = Pinger.forHost("8.8.8.8");
            pinger.setTimeout(1000);
            pinger.setCount(10);
            pinger.start(new ProgressCallback(StatusFragment.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state without waiting for a change; this registration is paired with the
        // unregister in onDestroyView.
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        getActivity().registerReceiver(batteryReceiver, ifilter);
        // If the storage check throws as a whole, the score still gets a flat 15 and
        // SUPPORT_MEMORY_OPTIMIZATION_PREF is stored as false.
        try {
            updateStorageScore();
        } catch (Exception e) {
            e.printStackTrace();
            performanceScore += 15;
            PrefsHelper.putBoolean("SUPPORT_MEMORY_OPTIMIZATION_PREF", false);
        }

        // Each of the four listed packages that is installed lowers the score by 5, so with all
        // four present the score drops by 20.
        if (isPackageInstalled("com.facebook.katana")) {
            performanceScore -= 5;
        }
        if (isPackageInstalled("com.lenovo.anyshare.gps")) {
            performanceScore -= 5;
        }
        if (isPackageInstalled("com.ss.android.ugc.trill")) {
            performanceScore -= 5;
        }
        if (isPackageInstalled("com.kwai.bulldog")) {
            performanceScore -= 5;
        }
        // Only layers 2 and 3 are loaded here; layer 1 is loaded when the performance button opens
        // the panel.
        Glide.with(StatusFragment.this).load(R.drawable.performance_image_layer2).into(performanceLayer2);
        Glide.with(StatusFragment.this).load(R.drawable.performance_image_layer3).into(performanceLayer3);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registerReceiver call made when the view was created, so the receiver does
        // not outlive the view it writes to.
        getActivity().unregisterReceiver(batteryReceiver);
    }

    /**
     * Below API 26 (O) this does nothing, leaving the score and the warning button untouched. On O
     * and later it scores every storage volume on its percentage of free bytes.
     */
    public final void updateStorageScore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager)
                    getActivity().getSystemService(getActivity().STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) getActivity().getSystemService(getActivity().STORAGE_SERVICE);
            if (storageManager != null && storageStatsManager != null) {
                // Each volume is handled on its own: an exception for one volume is swallowed and
                // the loop goes on to the next.
                for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
                    UUID uuid;
                    String uuidStr = storageVolume.getUuid();
                    try {
                        // A volume with no UUID string is looked up under
                        // StorageManager.UUID_DEFAULT, the primary storage.
                        if (uuidStr == null) {
                            uuid = StorageManager.UUID_DEFAULT;
                        } else {
                            uuid = UUID.fromString(uuidStr);
                        }
                        long freeBytes = storageStatsManager.getFreeBytes(uuid);
                        long totalBytes = storageStatsManager.getTotalBytes(uuid);
                        // For example, 25 GB free of 100 GB gives 25.
                        int storagePercent = (int) (((float) freeBytes / (float) totalBytes) * 100);
                        // The warning shows when free space is at or below Defaults.defaultCount
                        // and MEMORY_PREF (default true) allows it. Each volume overwrites the
                        // visibility, so the last volume decides.
                        if (storagePercent <= Defaults.defaultCount && PrefsHelper.getBoolean("MEMORY_PREF", true)) {
                            warningButton.setVisibility(View.VISIBLE);
                        } else {
                            warningButton.setVisibility(View.GONE);
                        }
                        // Bands add 5 for 20% or less, 10 for 21 to 29%, and 20 for 30% or more;
                        // with the 25% example the score gains 10. Every volume adds its own band,
                        // so two volumes can add twice.
                        if (storagePercent <= 20) {
                            performanceScore += 5;
                        }
                        if (storagePercent > 20 && storagePercent < 30) {
                            performanceScore += 10;
                        }
                        if (storagePercent >= 30) {
                            performanceScore += 20;

                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Shows the battery temperature in whole degrees and colours it by range. The first reading
     * also adds a temperature bonus to performanceScore.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean present =
                    intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            int temprature =
                    intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            String TAG = "BatteryLevel";
            // Objects.requireNonNull throws NullPointerException if the intent carries no extras,
            // before any temperature handling.
            Log.i(TAG, Objects.requireNonNull(intent.getExtras()).toString());

            if (present) {
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division
                // truncates: 345 becomes 34.
                int TempInCentigrate = temprature / 10;
                temperatureText.setText(String.valueOf(TempInCentigrate));
                // 40 to 60 turns yellow and adds 10. Exactly 60 lands here because this test comes
                // first, so only values above 60 reach the red branch.
                if (TempInCentigrate >= 40 && TempInCentigrate <= 60) {
                    temperatureText.setTextColor(Color.YELLOW);
                    if (!bonusApplied) {
                        performanceScore += 10;
                        bonusApplied = true;
                    }
                } else if (TempInCentigrate >= 60) {
                    // Above 60 the text turns red and no bonus is added, yet bonusApplied stays
                    // false, so a later cooler reading can still add one.
                    temperatureText.setTextColor(Color.RED);
                } else {
                    // Below 40, for example 34, the text turns green and the first such reading
                    // adds 20.
                    temperatureText.setTextColor(Color.GREEN);
                    if (!bonusApplied) {
                        performanceScore += 20;
                        bonusApplied = true;
                    }
                }
            }
        }
    };

    public static final int ZERO = 0;


    /**
     * Picks the largest unit the value reaches using 1024-based thresholds and formats it with
     * String.format in the default locale. For example, 1536 bytes with digits 1 gives "1.5 KB";
     * values under 1024 are printed whole as bytes.
     */
    public static String formatBytes(long bytes, int digits) {
        if (1024 > bytes) {
            return bytes + " B";
        } else if (1048576 > bytes) {
            // byte to KB
            String kb = String.valueOf(String.format("%." + digits + "f", (float) bytes / 1024));
            return kb + " KB";
        } else if (1073741824 > bytes) {
            String mb = String.valueOf(String.format("%." + digits + "f", (float) bytes / 1048576));
            return mb + " MB";
        } else {
            // byte to GB
            String gb = String.valueOf(String.format("%.2f", (float) bytes / 1073741824));
            return gb + " GB";
        }
    }

    // helper method to read total memory
    // the value is in Bytes
    public long readTotalMemory() {
        // Stays 0 if reading /proc/meminfo fails, so the method then returns 0 bytes.
        long initial_memory = 0;
        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 8192);

            // Read memory info
            String memLine = "tag";
            // Joins the first two lines behind a "tag" prefix. "tag MemTotal: 3900000 kB MemFree:
            // 1200000 kB" splits so that token 2 is the total and token 5 is the free amount, both
            // in kB.
            for (int i = 0; i < 2; i++) {
                memLine = memLine + " " + in.readLine();
            }
            // split on whitespace
            String[] tokens = memLine.split("\\s+");
            for (String s : tokens) {
                Log.i(memLine, s + "\t");
            }
            // tokens: tag, MemTotal:, <total kB>, kB, MemFree:, <free kB>, ...
            initial_memory = Integer.valueOf(tokens[2]).intValue();
            Log.d("MEM", "FREE " + Integer.valueOf(tokens[5]).intValue() / 1024 + " MB");
            Log.d("MEM", "INIT " + initial_memory * 1024 + " MB");
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Converts kB to bytes: 3900000 kB becomes 3993600000 bytes.
        return initial_memory * 1024;
    }

    /**
     * Shows or hides statusLayout with a circular reveal centred on the bottom-left corner of
     * statusContent, picking the direction from statusVisible.
     */
    public final void toggleStatusReveal() {
        if (!statusVisible) {
            int cx = statusContent.getLeft();
            int cy = statusContent.getBottom();
            // The reveal radius is the diagonal of mainLayout, large enough to cover it from any
            // corner; a 1080 by 600 layout gives about 1235.
            int finalRadius = (int) Math.hypot(mainLayout.getWidth(),
                    mainLayout.getHeight());
            Animator anim = ViewAnimationUtils.createCircularReveal(
                    statusLayout,
                    cx,
                    cy,
                    0,
                    finalRadius);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Made visible when the animation starts, so the growing circle is drawn
                    // instead of an invisible view.
                    statusLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

            });
            anim.start();
            // Set right after start(), so a second call during the animation already treats the
            // panel as shown and hides it.
            statusVisible = true;
        } else {
            int cx = statusLayout.getLeft();
            int cy = statusLayout.getBottom();
            // The shrink starts from the larger side of statusContent and ends at radius 0.
            int initialRadius = Math.max(statusContent.getWidth(),
                    statusContent.getHeight());
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(statusLayout,
                            cx,
                            cy,
                            initialRadius,
                            0);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only after the shrink ends; hiding earlier would cut the animation
                    // off.
                    statusLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anim.start();
            statusVisible = false;
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.mini_menu_ram:
                Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.greenshark_dialog_ram);
                ImageView dialog_image_bg = dialog.findViewById(R.id.dialog_image_bg);
                TextView total_ram = dialog.findViewById(R.id.total_ram);
                TextView used_ram = dialog.findViewById(R.id.used_ram);
                TextView available_ram = dialog.findViewById(R.id.available_ram);
                CircleProgressBar ram_progressbar = dialog.findViewById(R.id.ram_progressbar);
                TextView ram_percent_tv = dialog.findViewById(R.id.ram_percent_tv);
                Button closeButton = dialog.findViewById(R.id.close_btn);
                Glide.with(getActivity()).load(R.drawable.greenshark_dialog)
                        .into(dialog_image_bg);
                // The RAM figures are recomputed on every click, so the dialog shows current
                // memory rather than the values read when the view was built.
                long totalMemory = readTotalMemory();
                // available memory (in Bytes)
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) getActivity().
                        getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);
                long availableMemory = mi.availMem;
                // percentage
                int ramPercent = (int) (((float) availableMemory / (float) totalMemory) * 100);
                // A zero percentage leaves the dialog's text and progress views as laid out, but
                // the dialog is still shown.
                if (ramPercent != 0) {
                    total_ram.setText(formatBytes(totalMemory, 0));
                    // Used memory is derived as total minus available; for example, 4 GB minus 1.5
                    // GB shows 2.5 GB.
                    used_ram.setText(formatBytes(totalMemory - availableMemory, 0));
                    available_ram.setText(formatBytes(availableMemory, 0));
                    ram_progressbar.setProgress(ramPercent);
                    String percent = String.valueOf(ramPercent) + "%";
                    ram_percent_tv.setText(percent);
                }
                dialog.show();
                // Back presses and outside touches do not close this dialog; the close button gets
                // a MarketOpenListener built with this dialog.
                dialog.setCancelable(false);
                closeButton.setOnClickListener(new MarketOpenListener(this, dialog, 1));
                break;
            case R.id.mini_menu_net:
                // Reuses the text already on screen and appends the unit, so the dialog shows
                // whatever the network and temperature views currently hold.
                String netMS = networkText.getText().toString() + " " + "ms";
                showNetworkDialog(netMS);
                break;
            case R.id.mini_menu_temp:
                String tempc = temperatureText.getText().toString() + " " + "c";
                showTemperatureDialog(tempc);
                break;
            case R.id.button_warning:
                // The storage dialog is attempted only on API 26 (O) and later. A failure there
                // shows an error toast, while older versions show a warning toast with the same
                // message.
                if (Build.VERSION.SDK_INT
                        >= Build.VERSION_CODES.O) {
                    try {
                        showStorageDialog();
                    } catch (Exception e) {
                        ToastHelper.makeError(getActivity(), getString(R.string.went_wrong), Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    ToastHelper.makeWarning(getActivity(), getString(R.string.went_wrong), Toast.LENGTH_LONG, true).show();
                }
                break;
            case R.id.performance_btn:
                // Without the PERFORMANCE_IS_PURCHASED flag the button only asks the hosting
                // activity, cast to BoosterActivity, to show the upgrade dialog.
                if (PrefsHelper
                        .getBoolean("PERFORMANCE_IS_PURCHASED", false)) {
                    // Hides the status panel first so the two panels do not reveal on top of each
                    // other.
                    if (statusVisible) {
                        toggleStatusReveal();
                    }
                    Glide.with(StatusFragment.this).load(R.drawable.performance_image_layer1).into(performanceLayer1);
                    if (!performanceShown) {
                        int cx = performanceContent.getLeft();
                        int cy = performanceContent.getBottom();
                        // Grows performanceStatus from the bottom-left corner of
                        // performanceContent out to the diagonal of mainLayout, the same sizing
                        // the status reveal uses.
                        int finalRadius = (int) Math.hypot(mainLayout.getWidth(),
                                mainLayout.getHeight());
                        Animator anim = ViewAnimationUtils.createCircularReveal(
                                performanceStatus,
                                cx,
                                cy,
                                0,
                                finalRadius);
                        // PerformanceRevealListener gets this fragment so it can react when the
                        // reveal runs, including clearing layersPending.
                        anim.addListener(new PerformanceRevealListener(this));
                        anim.start();
                        performanceShown = true;
                        // The button text switches to the status label because the next press
                        // returns to the status panel.
                        performanceButtonText.setText(getString(R.string.status));
                    } else {
                        // Opening left statusVisible false, so this reveals the status panel again.
                        toggleStatusReveal();
                        int cx = performanceStatus.getLeft();
                        int cy = performanceStatus.getBottom();
                        // Shrinks performanceStatus from the larger side of performanceContent
                        // down to 0, with PerformanceHideListener handling the end of the
                        // collapse.
                        int initialRadius = Math.max(performanceContent.getWidth(),
                                performanceContent.getHeight());
                        Animator anim =
                                ViewAnimationUtils.createCircularReveal(performanceStatus,
                                        cx,
                                        cy,
                                        initialRadius,
                                        0);
                        anim.addListener(new PerformanceHideListener(this));
                        anim.start();
                        performanceButtonText.setText(getString(R.string.performance));
                        // Cleared so the next press opens the performance panel again.
                        performanceShown = false;
                    }
                } else {
                    ((BoosterActivity) getActivity()).showUpgradeDialog();
                }

                break;
        } // switch

    }


}
