/*
 * Builds a device status screen that collects memory, network, battery, temperature and storage
 * readings into widgets and one performance score. createContentView inflates the layout and
 * starts the entry animations. It reads memory and storage at once, starts a ping, registers a
 * battery receiver and deducts points for certain installed packages; the receiver adds its
 * temperature bonus later, when a broadcast arrives. The score field is shared state: it is reset
 * on each createContentView and read by the reveal listener when the performance panel opens.
 * onClick opens dialogs and runs the circular reveals that swap the status and performance panels,
 * with statusVisible and performanceShown tracking which one is on screen.
 */
package app.status;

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

import com.fentavio.sharkspace.HexagonMainActivity;
import com.fentavio.sharkspace.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.john.waveview.WaveView;
import com.natasa.progressviews.CircleProgressBar;
import com.natasa.progressviews.CircleSegmentBar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import app.settings.SwitcherFragment;

import app.listeners.Defaults;

import app.animation.AnimationSequence;
import app.animation.ViewAnimator;
import app.toast.ToastHelper;
import app.ping.Pinger;
import app.prefs.PrefsHelper;

public class StatusFragment extends SwitcherFragment implements View.OnClickListener
{
    public RelativeLayout mainLayout, statusContent, statusLayout, performanceStatusLayout, performanceContent;
    public TextView batteryTv, temperatureTv, ramTv, networkTv, performanceButtonText;
    public WaveView batteryWaveView, storageWaveView;
    /**
     * Raw level and scale from the last battery broadcast; each is -1 when its extra is missing.
     */
    public int batteryScale, batteryLevel;
    public ImageView warningButton, errorImage, performanceLayer1, performanceLayer2, performanceLayer3;
    /**
     * Decides which way the next toggleStatusReveal animates; it flips as soon as an animation
     * starts, not when it ends.
     */
    public boolean statusVisible = true;
    /**
     * True while the performance panel is revealed; onClick uses it to pick reveal or hide and to
     * set the button label.
     */
    public boolean performanceShown = false;
    public TextView storageTv;
    /**
     * Running score: base 10, raised by the storage and battery checks and lowered by 5 for each
     * listed package, then shown as progress on performanceBar.
     */
    public int score = 10;

    /**
     * Caps the battery temperature bonus at once per createContentView, since battery broadcasts
     * repeat.
     */
    public boolean bonusApplied = false;

    /**
     * Cleared by PerformanceRevealListener after the layer slide-in and not reset in
     * createContentView.
     */
    public boolean layersPending = true;

    /**
     * A memory percentage equal to this value counts as no reading and skips the display updates.
     */
    public static final int DEFAULT_VALUE = 0;

    public CircleSegmentBar performanceBar;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view builds its score afresh.
        score = 10;
        bonusApplied = false;
        View v = inflater.inflate(R.layout.theme_greenshark_hexagon_fargment_status, container, false);

        mainLayout = v.findViewById(R.id.rl_layout_main);
        statusContent = v.findViewById(R.id.status_layout_content);
        statusLayout = v.findViewById(R.id.layout_status);

        performanceContent = v.findViewById(R.id.performance_layout_content);
        performanceStatusLayout = v.findViewById(R.id.performance_status);

        TextView playerNameTV = v.findViewById(R.id.player_name_tv);
        ramTv = v.findViewById(R.id.ram_tv);
        networkTv = v.findViewById(R.id.network_tv);
        temperatureTv = v.findViewById(R.id.temperature_tv);

        RelativeLayout ramMini = v.findViewById(R.id.mini_menu_ram);
        RelativeLayout networkMini = v.findViewById(R.id.mini_menu_net);
        RelativeLayout temperatureMini = v.findViewById(R.id.mini_menu_temp);

        warningButton = v.findViewById(R.id.button_warning);

        ImageView bgImage = v.findViewById(R.id.image_bg);
        Glide.with(getActivity()).load(R.drawable.xexagon_bg).into(bgImage);

        RelativeLayout performanceButton = v.findViewById(R.id.performance_btn);

        performanceButtonText = v.findViewById(R.id.performance_btn_tv);

        performanceLayer1 = v.findViewById(R.id.performance_image_layer1);

        performanceLayer2 = v.findViewById(R.id.performance_image_layer2);

        performanceLayer3 = v.findViewById(R.id.performance_image_layer3);

        performanceBar = v.findViewById(R.id.performance_bar);
        performanceBar.setLinearGradientProgress(true);

        batteryWaveView = v.findViewById(R.id.wave_view);
        storageWaveView = v.findViewById(R.id.storage_wave_view);

        storageTv = v.findViewById(R.id.storage_tv);
        batteryTv = v.findViewById(R.id.batt_tv);
        errorImage = v.findViewById(R.id.error_iv);

        // The fragment handles all five clicks itself; onClick dispatches on the view id.
        ramMini.setOnClickListener(this);
        networkMini.setOnClickListener(this);
        temperatureMini.setOnClickListener(this);

        warningButton.setOnClickListener(this);
        performanceButton.setOnClickListener(this);

        //Animate the main layout, then the player name
        ViewAnimator.Builder mainFrameBuilder = ViewAnimator.forView(mainLayout);
        mainFrameBuilder.translation = 50.0F;
        mainFrameBuilder.duration = 300;
        mainFrameBuilder.startAlpha = 0.0F;
        ViewAnimator m_mainFrame = mainFrameBuilder.build();

        ViewAnimator.Builder titleFrameBuilder = ViewAnimator.forView(playerNameTV);
        titleFrameBuilder.translation = 200.0F;
        titleFrameBuilder.duration = 300;
        titleFrameBuilder.startAlpha = 0.5F;
        ViewAnimator m_titleFrame = titleFrameBuilder.build();

        AnimationSequence sequence = new AnimationSequence();
        sequence.add(m_mainFrame);
        sequence.then();
        sequence.add(m_titleFrame);
        sequence.start();



        //Summon Gamer Name...
        if (PrefsHelper.getString("GAMER_NAME_PREF", null) == null) {
            playerNameTV.setText(getString(R.string.player_name));
        } else {
            playerNameTV.setText(PrefsHelper.getString("GAMER_NAME_PREF", null));
        }
        //Memory
        long total = readTotalMemory();

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // availMem is free memory, so percent below is the share still available, not used; e.g. 1
        // GB available of 4 GB total gives 25.
        long usage = mi.availMem;

        // The float cast avoids long integer division, which would give 0 for any value below
        // total.
        int percent = (int) (((float) usage / total) * 100);

        if (percent != DEFAULT_VALUE) {
            getActivity().runOnUiThread(new UiUpdateTask(this, percent, DEFAULT_VALUE));
        }

        //Network
        try {
            // Ten pings with a 1000 ms timeout each; results go to the callback, which is handed
            // this fragment, so a failure to start is only logged here.
            Pinger p = Pinger.forHost("8.8.8.8");
            p.setTimeout(1000);
            p.setCount(10);

            p.start(new PingCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Battery
        IntentFilter powerFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state right after
        // registering and then each change; onDestroyView must unregister it.
        getActivity().registerReceiver(batteryReceiver, powerFilter);

        //Storage
        try {
            // Must run after storageWaveView, storageTv, warningButton and errorImage are looked
            // up, since it writes to all of them.
            updateStorageScore();
        } catch (Exception e) {
            e.printStackTrace();
            // Only reached by exceptions thrown outside updateStorageScore's per-volume try. In that
            // case storage scoring is replaced by this flat +15.
            score += 15;
            PrefsHelper.putBoolean("SUPPORT_MEMORY_OPTIMIZATION_PREF", false);
        }

        //Checking for apps on unaccepted list here

        if (isPackageInstalled("com.facebook.katana")) {
            // Each of four specific installed packages costs 5 points, so with all of them present
            // the score drops by 20.
            score -= 5;
        }

        if (isPackageInstalled("com.lenovo.anyshare.gps")) {
            score -= 5;
        }

        if (isPackageInstalled("com.ss.android.ugc.trill")) {
            score -= 5;
        }

        if (isPackageInstalled("com.kwai.bulldog")) {
            score -= 5;
        }

        // Layers 2 and 3 load now so they are ready when PerformanceRevealListener slides them in;
        // layer 1 loads only when the performance button is clicked.
        Glide.with(this).load(R.drawable.performance_image_layer2).into(performanceLayer2);
        Glide.with(this).load(R.drawable.performance_image_layer3).into(performanceLayer3);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in createContentView; the receiver is registered on
        // the activity and would outlive this view without it.
        getActivity().unregisterReceiver(batteryReceiver);
    }

    /**
     * On API 26+ it scores each storage volume by its free share; a null volume UUID maps to
     * StorageManager.UUID_DEFAULT. Points and the warning apply per volume, so two volumes add two
     * scores, and the warning reflects the last volume that did not throw. Below API 26 no score
     * is added; the storage wave is set to 0 and an error image is shown.
     */
    public final void updateStorageScore()
    {
        long total;
        long usage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) getActivity().getSystemService(Context.STORAGE_STATS_SERVICE);

            StorageManager storageManager = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);

            if (storageManager != null && storageStatsManager != null) {
                List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();

                for (StorageVolume volume : storageVolumes) {
                    String uuidStr = volume.getUuid();
                    // A failure for one volume, such as an unparseable UUID or unreadable stats,
                    // skips only that volume.
                    try {
                        UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                        usage = storageStatsManager.getFreeBytes(uuid);
                        total = storageStatsManager.getTotalBytes(uuid);
                        // Free bytes over total bytes: 16 GB free of 64 GB gives 25.
                        int percent = (int) (((float) usage / total) * 100);
                        storageWaveView.setProgress(percent);
                        storageTv.setText(String.valueOf(percent));

                        //Low storage warning
                        if ((percent <= Defaults.defaultCount) && PrefsHelper.getBoolean(
                                "MEMORY_PREF",
                                true)) {
                            // Shown when the free percentage is at or below Defaults.defaultCount,
                            // unless MEMORY_PREF has been turned off; it defaults to true.
                            warningButton.setVisibility(View.VISIBLE);
                        } else {
                            warningButton.setVisibility(View.GONE);
                        }

                        //Scoring
                        if ((percent <= 20)) {
                            // Bands: 0 to 20 adds 5, 21 to 29 adds 10, and 30 and up adds 20; e.g.
                            // 25 percent free adds 10.
                            score += 5;
                        }
                        if ((percent > 20) && percent < 30) {
                            score += 10;
                        }
                        if ((percent >= 30)) {
                            score += 20;
                        }

                    } catch (Exception e) {
                    }
                }
            }
        } else {
            storageWaveView.setProgress(0);
            errorImage.setVisibility(View.VISIBLE);
            RequestBuilder<?> error = (RequestBuilder<?>) Glide
                    .with(this)
                    .load(R.drawable.mystic_bg)
                    .centerCrop();

            error.into(errorImage);
        }
    }

    /**
     * Reads the total RAM from /proc/meminfo
     *
     * @return The Total RAM in bytes
     */
    public long readTotalMemory() {
        BufferedReader breader = null;
        // The dummy first token shifts the indices, so after the two lines are appended array[2]
        // is the first line's number and array[5] the second's.
        String line = "tag";
        long res = 0;

        try {
            FileReader freader = new FileReader("/proc/meminfo");
            breader = new BufferedReader(freader, 8192);

            // Only the first two lines are read, on the expectation that they are MemTotal and
            // MemFree, each as name, value, kB.
            for (int i = 0; i < 2; i++)
                line +=  " " + breader.readLine();

            // e.g. "tag MemTotal: 3800000 kB MemFree: 900000 kB" splits into seven tokens: tag,
            // MemTotal:, 3800000, kB, MemFree:, 900000, kB.
            String[] array = line.split("\\s+");

            for (String s : array) {
                Log.i(line, s + "\t");
            }

            // The value is in kB; Integer.valueOf throws NumberFormatException, which this try
            // does not catch, if the token is not a number.
            res = Integer.valueOf(array[2]);
            Log.d("MEM", "FREE " + Integer.valueOf(array[5]) / 1024 + " MB");
            Log.d("MEM", "INIT " + res * 1024 + " MB");
            breader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // kB to bytes: 3800000 becomes 3,891,200,000. An IOException leaves res at 0, so callers
        // then get 0.
        return res * 1024;
    }

    /**
     * Allows you to toggle the status screen on and off
     */
    public final void toggleStatusReveal() {
        // The reveal grows a circle from radius 0 at the content's bottom-left corner to the main
        // layout's diagonal, so it covers the whole view; e.g. 1080 by 1920 gives a radius of
        // 2202.
        if (!statusVisible) {
            int cx = statusContent.getLeft(); // Where to start
            int cy = statusContent.getBottom();

            int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight()); // Entire view

            Animator anim = ViewAnimationUtils.createCircularReveal(statusLayout, cx, cy, 0, finalRadius);

            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility is set at the start so the growing circle is drawn; the hide
                    // branch sets GONE only at the end.
                    statusLayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            anim.start();
            statusVisible = true;

        } else {
            // get the center for the clipping circle
            int cx = statusLayout.getLeft();
            int cy = statusLayout.getBottom();

            // get the start radius for the clipping circle
            int finalRadius = Math.max(statusContent.getWidth(), statusContent.getHeight());

            // create the animator for this view (the end radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(statusLayout, cx, cy, finalRadius, 0);

            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE only after the circle has shrunk to zero, so the shrinking stays
                    // visible.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_warning: {
                // On API 26+ any exception from showStorageDialog becomes an error toast. Older
                // versions get only a warning toast with the same message, matching
                // updateStorageScore, which reads storage only on API 26+.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        showStorageDialog();
                    } catch (Exception e) {
                        ToastHelper
                                .makeError(
                                        getActivity(),
                                        getString(R.string.went_wrong),
                                        Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    ToastHelper
                            .makeWarning(
                                    getActivity(),
                                    getString(R.string.went_wrong),
                                    Toast.LENGTH_LONG,
                                    true)
                            .show();
                }
            }
            break;
            case R.id.mini_menu_ram: {
                //Show ram here
                final Dialog d = new Dialog(getActivity());
                d.setContentView(R.layout.greenshark_dialog_ram);

                ImageView iv = d.findViewById(R.id.dialog_image_bg);

                TextView avgRamTv = d.findViewById(R.id.total_ram);
                TextView usedRamTv = d.findViewById(R.id.used_ram);
                TextView availableRamTv = d.findViewById(R.id.available_ram);

                CircleProgressBar pb = d.findViewById(R.id.ram_progressbar);
                TextView ramPercentTv = d.findViewById(R.id.ram_percent_tv);

                Button closeButton = d.findViewById(R.id.close_btn);

                Glide.with(getActivity()).load(R.drawable.greenshark_dialog).into(iv);

                long total = readTotalMemory();

                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager =
                        (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);
                long usage = mi.availMem;
                // Same computation as in createContentView: availPerc is the available share and
                // used is total minus available; e.g. 4 GB total with 1 GB available gives 3 GB
                // used and 25.
                long used = total - usage;
                int availPerc = (int) (((float) usage / total) * 100);

                // A result of 0 leaves the dialog's text views and bar at their layout defaults.
                if (availPerc != DEFAULT_VALUE) {
                    avgRamTv.setText(formatBytes(total, 0));
                    usedRamTv.setText(formatBytes(used, 0));
                    availableRamTv.setText(formatBytes(usage, 0));

                    pb.setProgress(availPerc);
                    ramPercentTv.setText(String.valueOf(availPerc) + "%");
                }

                d.show();
                // Back press and outside touch do not close the dialog, so the close button is the
                // only way to dismiss it.
                d.setCancelable(false);
                closeButton.setOnClickListener(new DialogDismissListener(this, d));
            }
            break;
            case R.id.mini_menu_net: {
                // Shows whatever networkTv currently holds with a unit suffix; the ping result
                // arrives asynchronously, so this can be the layout's initial text.
                showNetworkDialog(networkTv.getText().toString() + " ms");
            }
            break;
            case R.id.mini_menu_temp: {
                //Show temperature detail here
                showTemperatureDialog(temperatureTv.getText().toString() + " c");
            }
            break;
            case R.id.performance_btn: {
                // PERFORMANCE_IS_PURCHASED gates the whole panel; when it is false, the hosting
                // activity must be a HexagonMainActivity for the cast below.
                if (PrefsHelper.getBoolean("PERFORMANCE_IS_PURCHASED", false))
                {
                    //Toggle the status screen off here
                    if (statusVisible)
                        toggleStatusReveal();

                    //Load the first performance image layer
                    Glide.with(this).load(R.drawable.performance_image_layer1).into(performanceLayer1);

                    //Perform the circular reveal with an animation
                    if (!performanceShown) {
                        // Same reveal geometry as the status panel, anchored at
                        // performanceContent's bottom-left corner; PerformanceRevealListener shows
                        // the panel at the start and fills the bar at the end.
                        int cx = performanceContent.getLeft(); // Where to start
                        int cy = performanceContent.getBottom();

                        int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight()); // Entire view

                        Animator anim = ViewAnimationUtils.createCircularReveal(performanceStatusLayout, cx, cy, 0, finalRadius);

                        anim.addListener(new PerformanceRevealListener(this));

                        anim.start();
                        // Set right away so the next click takes the hide branch.
                        performanceShown = true;

                        performanceButtonText.setText(getString(R.string.status));

                    } else {
                        // statusVisible is always false here, because opening the panel toggled it
                        // off, so this call brings the status panel back while the performance
                        // panel shrinks.
                        toggleStatusReveal();

                        // get the center for the clipping circle
                        int cx = performanceStatusLayout.getLeft();
                        int cy = performanceStatusLayout.getBottom();

                        // get the start radius for the clipping circle
                        int finalRadius = Math.max(performanceContent.getWidth(), performanceContent.getHeight());

                        // create the animator for this view (the end radius is zero)
                        Animator anim = ViewAnimationUtils.createCircularReveal(performanceStatusLayout, cx, cy, finalRadius, 0);

                        anim.addListener(new PerformanceHideListener(this));
                        anim.start();

                        performanceButtonText.setText(getString(R.string.performance));
                        performanceShown = false;
                    }

                } else {
                    HexagonMainActivity hexagonMainActivity = (HexagonMainActivity)getActivity();
                    hexagonMainActivity.showUpgradeDialog();
                }
            }
            break;
        }
    }

	//Converts a byte count to a readable string
    public static String formatBytes(long bytes, int decimalPlaces) {
        String returnValue = "";
        String dec = "%." + decimalPlaces + "f";

        // Thresholds are powers of 1024: under 1024 prints raw bytes, then KB, then MB with
        // decimalPlaces decimals; e.g. 5,000,000 with 0 decimals gives "5 MB", from 4.77 rounded.
        if (1024 > bytes) {
            returnValue = String.valueOf(bytes) + " B";
        } else if (1048576 > bytes) {
            returnValue = String.valueOf(String.format(dec, (float) bytes / 1024)) + " KB";
        } else if (1073741824 > bytes) {
            returnValue = String.valueOf(String.format(dec, (float) bytes / 1048576)) + " MB";
        } else {
            // The GB branch always uses two decimals, whatever decimalPlaces is; String.format
            // follows the default locale, so the decimal separator can be a comma.
            returnValue = String.valueOf(String.format("%.2f", (float) bytes / 1073742000)) + " GB";
        }
        return returnValue;
    }


    /**
     * On each battery broadcast it updates the battery and temperature views and may add the
     * one-time temperature bonus to score.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);

            batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

            // EXTRA_TEMPERATURE is in tenths of a degree Celsius; it is 0 when missing.
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 00);

            Log.i("BatteryLevel", intent.getExtras().toString());

            // With no battery present, no view or score is changed.
            if(present)
            {
                // Float division keeps the percentage right for any scale: level 45 on scale 50
                // gives 90.
                int batteryPercent = (int) (batteryLevel * 100 / (float)batteryScale);

                batteryWaveView.setProgress(batteryPercent);
                batteryTv.setText(String.valueOf(batteryPercent));

                //Get Battery Temperature
                int temp = temperature / 10;

                // Integer division truncates: 387 tenths becomes 38.
                temperatureTv.setText(String.valueOf(temp));

                //Add scoring here
                if ((temp >= 40) && (temp <= 60))
                {
                    // From 40 to 60 inclusive the text is yellow and worth 10, above 60 red with
                    // no bonus, and below 40 green and worth 20. A value of exactly 60 falls in
                    // the yellow band because that test comes first.
                    temperatureTv.setTextColor(Color.YELLOW);

                    // bonusApplied limits the bonus to the first broadcast after
                    // createContentView; later temperature changes recolor the text but never
                    // change the score.
                    if(!bonusApplied)
                    {
                        score += 10 ;
                        bonusApplied = true;
                    }
                }
                else if(temp >= 60)
                {
                    temperatureTv.setTextColor(Color.RED);
                }
                else
                {
                    temperatureTv.setTextColor(Color.GREEN);

                    if(!bonusApplied)
                    {
                        score += 20 ;
                        bonusApplied = true;
                    }
                }
            }
        }
    };
}
