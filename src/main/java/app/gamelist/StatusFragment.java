/*
 * Builds a device status screen showing the player name, the device model and GPU strings from
 * preferences, RAM use, ping time and battery temperature, and computes an estimated performance
 * score. createContentView resets performanceScore and bonusApplied, then the battery receiver,
 * updateStorageScore and four installed-package checks each add to or subtract from it. A handler
 * task shows the final score 1350 ms later, and only when the purchase preference is set. The
 * battery receiver is registered in createContentView and unregistered in onDestroyView, so the
 * two calls must stay paired. Tapping the small icons opens temperature, network, RAM or storage
 * dialogs.
 */
package app.gamelist;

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
import android.os.Handler;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavio.sharkspace.R;
import com.bumptech.glide.Glide;
import com.natasa.progressviews.CircleProgressBar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.settings.DialogActionListener;
import app.settings.SwitcherFragment;

import app.listeners.Defaults;

import app.animation.ViewAnimator;
import app.ping.Pinger;
import app.prefs.PrefsHelper;
import app.animation.AnimationSequence;
import app.toast.ToastHelper;

public class StatusFragment extends SwitcherFragment implements View.OnClickListener {

    public TextView temperatureText, performanceText, networkText, ramText;
    public static final int ZERO = 0;
    public ImageView warningIcon;
    /**
     * Starts at 10 and is reset to 10 for each new view; every scoring step in this class changes
     * this one field.
     */
    public int performanceScore = 10;
    /**
     * Keeps the temperature bonus to at most one per view, because ACTION_BATTERY_CHANGED keeps
     * arriving as the battery state changes.
     */
    public boolean bonusApplied = false;

    // --- Utility ---
    public static String formatBytes(long SIZE, int decimal) {
        // Picks the largest 1024-based unit the size reaches; for example, 500 gives "500 B" and
        // 1536 with decimal 1 gives "1.5 KB" (1536 / 1024 = 1.5).
        String size = "";
        if (1024L > SIZE) {
            size = String.valueOf(SIZE);
            size = new StringBuilder(size).append(" B").toString();
        } else if (1048576L > SIZE) {
            // With decimal 0 the pattern is "%.0f", which rounds half up, so 1536 becomes "2 KB";
            // String.format also uses the default locale's decimal separator.
            size = String.format("%." + decimal + "f", (SIZE / 1024.0F));
            size = new StringBuilder(String.valueOf(size)).append(" KB").toString();
        } else if (1073741824L > SIZE) {
            size = String.format("%." + decimal + "f", SIZE / 1048576.0F);
            size = new StringBuilder(String.valueOf(size)).append(" MB").toString();
        } else {
            // The GB branch ignores decimal and always prints two places.
            size = String.format("%.2f", SIZE / 1073741824.0F);
            size = new StringBuilder(String.valueOf(size)).append(" GB").toString();
        }
        return size;
    }

    // --- Battery reciever ---
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            boolean isPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0); // 300 =30c°

            Bundle bundle = intent.getExtras();
            // An intent with no extras throws NullPointerException here, before any text is set.
            Objects.requireNonNull(bundle);
            Log.i("BatteryLevel", bundle.toString());
            if (isPresent ) {
                // Integer division drops the tenths, so 405 becomes 40 and lands in this yellow
                // band; exactly 60 matches here too, which leaves the red branch for 61 and above.
                if (temp / 10 >= 40 && temp / 10 <= 60) {
                    temperatureText.setText(String.valueOf(temp / 10));
                    temperatureText.setTextColor(Color.YELLOW);

                    // Only the first reading that falls in the yellow or green band earns a bonus;
                    // later readings change only the text and color.
                    if (!bonusApplied) {
                        performanceScore += 10;
                        bonusApplied = true;
                    }
                }
                else if (temp / 10 >= 60) {
                    temperatureText.setText(String.valueOf(temp / 10));
                    temperatureText.setTextColor(Color.RED);
                }
                else {
                    temperatureText.setText(String.valueOf(temp / 10));
                    temperatureText.setTextColor(Color.GREEN);

                    if (!bonusApplied) {
                        performanceScore += 20;
                        bonusApplied = true;
                    }
                }
            }
        }
    };

    /**
     * Inflates the layout, wires the icon clicks, starts the entry animations, starts the RAM,
     * ping, battery and storage sources, and builds performanceScore.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each new view builds its score afresh.
        performanceScore = 10;
        bonusApplied = false;
        View rootView = inflater.inflate(R.layout.theme_greenshark_neon_fargment_status, container, false);

        RelativeLayout rlLayout = rootView.findViewById(R.id.rl_layout_main);
        TextView nameTextView = rootView.findViewById(R.id.player_name_tv);
        performanceText = rootView.findViewById(R.id.performance_tv);
        ramText = rootView.findViewById(R.id.ram_tv);
        networkText = rootView.findViewById(R.id.network_tv);
        temperatureText = rootView.findViewById(R.id.temperature_tv);

        ImageView ramIcon = rootView.findViewById(R.id.mini_menu_ram);
        ImageView netIcon = rootView.findViewById(R.id.mini_menu_net);
        ImageView temIcon = rootView.findViewById(R.id.mini_menu_temp);
        warningIcon = rootView.findViewById(R.id.button_warning);

        ramIcon.setOnClickListener(this);
        netIcon.setOnClickListener(this);
        temIcon.setOnClickListener(this);
        warningIcon.setOnClickListener(this);

        ViewAnimator.Builder rlLayoutBuilder = ViewAnimator.forView(rlLayout);
        rlLayoutBuilder.translation = 50.0F;
        rlLayoutBuilder.duration = 300;
        rlLayoutBuilder.startAlpha = 0.0F;
        ViewAnimator rlLayoutAnimator = rlLayoutBuilder.build();
        ViewAnimator.Builder nameBuilder = ViewAnimator.forView(nameTextView);
        nameBuilder.translation = 200.0F;
        nameBuilder.duration = 300;
        nameBuilder.startAlpha = 0.5F;
        ViewAnimator name = nameBuilder.build();
        AnimationSequence sequence = new AnimationSequence();
        sequence.add(rlLayoutAnimator);
        // then() sits between the two add calls, splitting the layout and name animators into
        // separate steps before start() runs the sequence.
        sequence.then();
        sequence.add(name);
        sequence.start();

        // --- Player name ---
        if (PrefsHelper.getString("GAMER_NAME_PREF", null) == null) {
            nameTextView.setText(getString(R.string.player_name));
        } else {
            nameTextView.setText(PrefsHelper.getString("GAMER_NAME_PREF", null));
        }

        // --- GPU info ---
        TextView gpuStatsTv = rootView.findViewById(R.id.gpu_tv);
        // If either GPU lookup returns null, string concatenation prints the word "null" in its
        // place.
        gpuStatsTv.setText(Build.MODEL + " " + getString(R.string.with) + " " + PrefsHelper.getString("GPU_RENDERER", null) + " " + getString(R.string.from) + " " + PrefsHelper.getString("GPU_VENDOR", null));

        // --- RAM ---
        long t = readTotalMemory();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableMegs = mi.availMem;
        float memoryUsage = availableMegs;
        // Gives available memory as a percentage of the /proc/meminfo total; for example, 2 GB
        // free of 8 GB gives (2 / 8) * 100 = 25.
        int total = (int) ((memoryUsage / (float) t) * 100);

        // The int cast truncates, so less than 1% counts as zero and skips the update.
        if (total != 0) {
            getActivity().runOnUiThread(new ItemRemoveRunnable(this, total, 0));
        }

        // --- Ping ---
        try {
            // Any exception while creating or starting the pinger is printed and ignored; results
            // go to PingListener, which posts each truncated time to the UI thread.
            final Pinger pinger = Pinger.forHost("8.8.8.8");
            pinger.setTimeout(1000);
            pinger.setCount(10);
            pinger.start(new PingListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // --- Battery temp ---
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the latest reading to
        // batteryReceiver at once as well as on later changes.
        getActivity().registerReceiver(batteryReceiver, ifilter);

        // --- Storage score ---
        try {
            updateStorageScore();
        } catch (Exception e) {
            e.printStackTrace();
            // When the storage check throws, a flat 15 points replaces the per-volume bonus, and
            // the flag records that memory optimization is unsupported; exceptions inside the
            // per-volume loop are swallowed there and never reach this catch.
            performanceScore += 15;
            PrefsHelper.putBoolean("SUPPORT_MEMORY_OPTIMIZATION_PREF", false);
        }

        // --- Score penalty for installed apps ---
        // Each of these four packages found installed subtracts 5 points, up to 20 in all.
        if (isPackageInstalled("com.facebook.katana")) performanceScore -= 5;
        if (isPackageInstalled("com.lenovo.anyshare.gps")) performanceScore -= 5;
        if (isPackageInstalled("com.ss.android.ugc.trill")) performanceScore -= 5;
        if (isPackageInstalled("com.kwai.bulldog")) performanceScore -= 5;

        Handler handler = new Handler();
        handler.removeCallbacksAndMessages(null);
        // The task reads performanceScore when it runs, so battery and storage bonuses that arrive
        // before the delay ends are included in the displayed value.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getString on a detached fragment throws IllegalStateException, so the text is
                // updated only while the fragment is still added.
                if (getActivity() != null && isAdded()) {
                    if (PrefsHelper.getBoolean("PERFORMANCE_IS_PURCHASED", false)) {
                        performanceText.setVisibility(View.VISIBLE);
                        performanceText.setText(getString(R.string.estimated_performance)+" " +
                                performanceScore + " " + getString(R.string.persen));
                    } else {
                        performanceText.setVisibility(View.GONE);
                    }
                }
            }
        }, 1350);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this call the activity would keep the receiver registered after the view is
        // gone, and later broadcasts would still reach the fragment's old views.
        getActivity().unregisterReceiver(batteryReceiver);
    }

    /**
     * Does nothing below API 26. For each storage volume it computes free space as a percentage of
     * total and adds 5, 10 or 20 points, so a device with several volumes collects several
     * bonuses.
     */
    public final void updateStorageScore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) getActivity().getSystemService(Context.STORAGE_STATS_SERVICE);
            // FOR API >= 26
            StorageManager storage = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
            if (storage != null && storageStatsManager != null) {
                List<StorageVolume> volumes = storage.getStorageVolumes();
                for (StorageVolume volume : volumes) {
                    String uuidStr = volume.getUuid();
                    try {
                        // A null volume UUID means primary storage, which is queried as
                        // UUID_DEFAULT; a malformed UUID throws, and the catch below skips that
                        // volume.
                        UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                        long availableBytes = storageStatsManager.getFreeBytes(uuid); //Free
                        long totalBytes = storageStatsManager.getTotalBytes(uuid); //Total
                        // For example, 12 GB free of 64 GB gives (12 / 64) * 100 = 18.75,
                        // truncated to 18, which falls in the lowest band.
                        int total = (int) (((float) availableBytes / (float) totalBytes) * 100);
                        // With several volumes, the last one processed decides whether the warning
                        // icon is shown; MEMORY_PREF defaults to true when unset.
                        if (total <= Defaults.defaultCount && PrefsHelper.getBoolean("MEMORY_PREF", true)) {
                            warningIcon.setVisibility(View.VISIBLE);
                        } else warningIcon.setVisibility(View.GONE);
                        // The three bands cover every value: 20 or less adds 5, 21 to 29 adds 10,
                        // and 30 or more adds 20.
                        if (total <= 20) performanceScore += 5;
                        if (total > 20 && total < 30) performanceScore += 10;
                        if (total >= 30) performanceScore += 20;
                        // The text shows the running score at once; the delayed task in
                        // createContentView later overwrites it or hides it.
                        performanceText.setText(getString(R.string.estimated_performance)+" " + performanceScore + " "
                                + getString(R.string.persen));
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
        }
    }

    /**
     * Joins a "tag" prefix with the first two lines of /proc/meminfo and splits on whitespace, so
     * the tokens are tag, the first label, its value, its unit, then the second line's label,
     * value and unit. tokens[2] is the first value in kB, so "MemTotal: 3800000 kB" returns
     * 3800000 * 1024 bytes; an IOException returns 0.
     */
    public long readTotalMemory() {
        long result = 0;
        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 8192);
            String string = "tag";
            for (int i = 0; i < 2; i++) {
                string = string + " " + in.readLine();
            }
            String[] tokens = string.split("\\s+");
            for (String token : tokens) {
                Log.i(string, token + "\t");
            }
            result = Integer.valueOf(tokens[2]);
            Log.d("MEM", "FREE " + (Integer.valueOf(tokens[5]) / 1024) + " MB");
            Log.d("MEM", "INIT " + result * 1024 + " MB");
            in.close();
        } catch (IOException io) {
            io.printStackTrace();
        }
        return result * 1024;
    }

    /**
     * Dispatches by view id; the temperature and network dialogs reuse the text already on screen
     * with a unit appended.
     */
    @Override
    public void onClick(View v) {
        Button closeBtn;
        switch (v.getId()) {
            case  R.id.mini_menu_temp:
                showTemperatureDialog(temperatureText.getText().toString() + " c");
                break;
            case  R.id.mini_menu_net:
                showNetworkDialog(networkText.getText().toString() + " ms");
                break;
            case  R.id.mini_menu_ram:
                Dialog ramDialog = new Dialog(getActivity());
                ramDialog.setContentView(R.layout.greenshark_dialog_ram);
                TextView dialog_total_ram = ramDialog.findViewById(R.id.total_ram);
                TextView dialog_used_ram = ramDialog.findViewById(R.id.used_ram);
                TextView dialog_available_ram = ramDialog.findViewById(R.id.available_ram);
                CircleProgressBar dialog_progress_ram = ramDialog.findViewById(R.id.ram_progressbar);
                TextView dialog_ram_percent_tv = ramDialog.findViewById(R.id.ram_percent_tv);
                closeBtn = ramDialog.findViewById(R.id.close_btn);

                // --- Arka planı Glide ile ---
                ImageView bgImage = ramDialog.findViewById(R.id.dialog_image_bg);
                Glide.with(getActivity()).load(R.drawable.greenshark_dialog).into(bgImage);

                // --- RAM bilgisi ---
                long t = readTotalMemory();
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);
                long availableMegs = mi.availMem;
                float memoryUsage = availableMegs;
                // Repeats the createContentView calculation on each tap, so the dialog reflects
                // current free memory.
                int total = (int) ((memoryUsage / (float) t) * 100);

                // When the percentage truncates to 0, the dialog opens with its layout's default
                // texts.
                if (total != 0) {
                    dialog_total_ram.setText(formatBytes(t,0));
                    // Used memory is total minus available; for example, 6442450944 bytes reaches
                    // the GB branch and shows "6.00 GB" even though decimal is 0.
                    dialog_used_ram.setText(formatBytes(t - availableMegs,0));
                    dialog_available_ram.setText(formatBytes(availableMegs,0));
                    dialog_progress_ram.setProgress(total);
                    dialog_ram_percent_tv.setText(total+"%");
                }
                ramDialog.show();
                // Back presses and outside taps no longer close the dialog, so it is closed
                // through the close button's listener.
                ramDialog.setCancelable(false);
                closeBtn.setOnClickListener(new DialogActionListener(this, ramDialog, 1));
                break;
            case  R.id.button_warning:
                // Storage details need API 26, matching updateStorageScore; older versions get a
                // warning toast, and an exception from showStorageDialog gets an error toast with
                // the same message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        showStorageDialog();
                    } catch (Exception e) {
                        ToastHelper.makeError(getActivity(),getString(R.string.went_wrong), Toast.LENGTH_LONG,true).show();
                    }
                } else {
                    ToastHelper.makeWarning(getActivity(),getString(R.string.went_wrong), Toast.LENGTH_LONG,true).show();
                }
                break;
            default:
                break;
        }
    }

}
