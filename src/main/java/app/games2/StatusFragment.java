/*
 * Builds a status screen that shows RAM, network, battery temperature and storage, and works out a
 * performance score from those readings. createContentView inflates the views, plays the entry
 * animation, starts each reading and adds storage and package adjustments to the score. The
 * battery receiver adds a temperature bonus whenever a broadcast arrives, and
 * PerformanceRevealListener later shows the score on the performance bar. All of these share the
 * public fields. Taps go through onClick, which opens detail dialogs or swaps the status and
 * performance panels with circular reveals, using statusVisible and performanceShown to decide
 * which way each reveal runs.
 */
package app.games2;

import android.animation.Animator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import com.fentavio.sharkspace.SharkMainActivity;
import com.bumptech.glide.Glide;
import com.natasa.progressviews.CircleProgressBar;
import com.natasa.progressviews.CircleSegmentBar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.listeners.Defaults;
import app.settings.SwitcherFragment;
import app.animation.ViewAnimator;
import app.animation.AnimationSequence;
import app.toast.ToastHelper;
import app.ping.Pinger;
import app.prefs.PrefsHelper;

/**
 * Acts as the single click listener for the RAM, network and temperature icons, the warning button
 * and the performance button, and onClick tells them apart by view id.
 */
public class StatusFragment extends SwitcherFragment implements View.OnClickListener{

    public RelativeLayout statusContent, performanceContent;
    public RelativeLayout mainLayout, statusLayout, performanceStatus;
    public ImageView warningButton, performanceImageLayer1, performanceImageLayer2, performanceImageLayer3;
    public CircleSegmentBar performanceBar;
    public TextView ramText, networkText, temperatureText, performanceButtonText;
    /**
     * Set to true when the status panel is shown and false when it is hidden. toggleStatusReveal
     * flips it as the animation starts, not when it ends, and chooses the direction of the reveal
     * from it.
     */
    public boolean statusVisible = true;
    public boolean performanceShown = false;
    /**
     * A base of 10 that storage, temperature and installed packages adjust. Its value when the
     * reveal animation ends is what the performance bar shows.
     */
    public int performanceScore = 10;
    /**
     * bonusApplied keeps the temperature bonus to a single application per view.
     * layersPending keeps the layer slide-in to the first performance reveal.
     */
    public boolean bonusApplied = false, layersPending = true;

    public static final int DEFAULT_SCORE_OFFSET = 0;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Each new view builds its score afresh.
        performanceScore = 10;
        bonusApplied = false;
        View mRvApps = inflater.inflate(R.layout.theme_greenshark_shark_fargment_status, container, false);

        mainLayout = mRvApps.findViewById(R.id.rl_layout_main);
        statusContent = mRvApps.findViewById(R.id.status_layout_content);
        statusLayout = mRvApps.findViewById(R.id.layout_status);
        performanceContent = mRvApps.findViewById(R.id.performance_layout_content);
        performanceStatus = mRvApps.findViewById(R.id.performance_status);

        TextView welcomeText = mRvApps.findViewById(R.id.welcome_tv);
        TextView playerNameText = mRvApps.findViewById(R.id.player_name_tv);
        ramText = mRvApps.findViewById(R.id.ram_tv);
        networkText = mRvApps.findViewById(R.id.network_tv);
        temperatureText = mRvApps.findViewById(R.id.temperature_tv);
        ImageView ramIcon = mRvApps.findViewById(R.id.mini_menu_ram);
        ImageView netIcon = mRvApps.findViewById(R.id.mini_menu_net);
        ImageView tempIcon = mRvApps.findViewById(R.id.mini_menu_temp);
        warningButton = mRvApps.findViewById(R.id.button_warning);
        RelativeLayout performanceButton = mRvApps.findViewById(R.id.performance_btn);
        performanceButtonText = mRvApps.findViewById(R.id.performance_btn_tv);
        performanceImageLayer1 = mRvApps.findViewById(R.id.performance_image_layer1);
        performanceImageLayer2 = mRvApps.findViewById(R.id.performance_image_layer2);
        performanceImageLayer3 = mRvApps.findViewById(R.id.performance_image_layer3);
        performanceBar = mRvApps.findViewById(R.id.performance_bar);
        performanceBar.setLinearGradientProgress(true);

        //SequentialAnimator
        ViewAnimator.Builder layoutBuilder = ViewAnimator.forView(mainLayout);
        layoutBuilder.translation = 50f;
        layoutBuilder.duration = 300;
        layoutBuilder.startAlpha = 0f;
        ViewAnimator animatorLayout = layoutBuilder.build();
        ViewAnimator.Builder textBuilder = ViewAnimator.forView(welcomeText);
        textBuilder.translationY = -30f;
        textBuilder.duration = 200;
        textBuilder.startAlpha = 0.2f;
        ViewAnimator animatorText = textBuilder.build();
        ViewAnimator.Builder playerBuilder = ViewAnimator.forView(playerNameText);
        playerBuilder.translation = 200f;
        playerBuilder.duration = 300;
        playerBuilder.startAlpha = 0.5f;
        ViewAnimator animatorPlayer = playerBuilder.build();
        // The main layout is added first, then then() is called, then the welcome text and the
        // player name are added, so the layout's step comes before the two text animations.
        AnimationSequence animationSequence = new AnimationSequence();
        animationSequence.add(animatorLayout);
        animationSequence.then();
        animationSequence.add(animatorText);
        animationSequence.add(animatorPlayer);
        animationSequence.start();


        //set welcome text
        welcomeText.setText(R.string.welcome);
        // If the stored gamer name is missing, the name falls back to the string resource. The
        // preference is read a second time for the non-null case.
        if(PrefsHelper.getString("GAMER_NAME_PREF",null) == null){
            playerNameText.setText(getString(R.string.player_name));
        }else{
            playerNameText.setText(PrefsHelper.getString("GAMER_NAME_PREF",null));
        }

        //get ram info
        long totalMemory = readTotalMemory();

        // getMemoryInfo fills memoryInfo, and its availMem field is in bytes, which matches the
        // unit of totalMemory.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);

        // Both operands are in bytes, because readTotalMemory converts kB to bytes. For example, 2
        // GiB available of 4 GiB total gives 50.
        final int PERCENT = (int) ((memoryInfo.availMem / (float) (totalMemory)) * 100);

        // A percentage of 0 skips the progress update. The update is posted with runOnUiThread so
        // that it runs on the main thread.
        if (PERCENT != 0) {
            getActivity().runOnUiThread(new ProgressUpdater(this, PERCENT));
        }

        //get network info
        try {

            // The ping runs 10 probes with a timeout of 1000, and the results go to PingListener.
            // If setup throws, the exception is only printed and networkText keeps its layout
            // text.
            Pinger ping = Pinger.forHost("8.8.8.8");
            ping.setTimeout(1000);
            ping.setCount(10);
            ping.start(new PingListener(this));

        } catch (final Exception e) {
            e.printStackTrace();
        }

        //get temperature info
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so batteryReceiver gets the current
        // battery state soon after it is registered. onDestroyView unregisters it, so each view
        // registers it once and removes it once.
        getActivity().registerReceiver(batteryReceiver, batteryFilter);

        //get Storage info
        try {
            // updateStorageScore adds to performanceScore for every volume it can read, so a device
            // with several volumes collects several bonuses.
            updateStorageScore();
        } catch (Exception e) {
            e.printStackTrace();
            // This catch only sees failures outside the per-volume try inside updateStorageScore,
            // such as getting the storage services. In that case a flat 15 is added and memory
            // optimization is marked as unsupported.
            performanceScore += 15;
            PrefsHelper.putBoolean("SUPPORT_MEMORY_OPTIMIZATION_PREF",false);
        }

        ramIcon.setOnClickListener(this);
        netIcon.setOnClickListener(this);
        tempIcon.setOnClickListener(this);
        warningButton.setOnClickListener(this);
        performanceButton.setOnClickListener(this);

        // Each of the four listed packages that is installed takes 5 off the score. For example, a
        // base of 10, one volume with 35% free (+20), a battery at 30 C (+20) and two of the
        // packages installed (-10) give 40.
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
        // Image layers 2 and 3 are loaded here for the later slide-in. Layer 1 is loaded only when
        // the performance button is pressed.
        Glide.with(this)
                .load(R.drawable.performance_image_layer2)
                .into(performanceImageLayer2);
        Glide.with(this)
                .load(R.drawable.performance_image_layer3)
                .into(performanceImageLayer3);


        return mRvApps;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // This removes the receiver registered in createContentView. Without it the receiver would
        // outlive the view whose TextView it writes to.
        getActivity().unregisterReceiver(batteryReceiver);
    }

    /**
     * Does nothing below Android O, where StorageStatsManager is not available. Otherwise it
     * checks every storage volume in turn, setting the warning button and adding a score bonus for
     * each volume it can read.
     */
    public final void updateStorageScore(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final StorageStatsManager storageStatsManager = (StorageStatsManager) getActivity().getSystemService(Context.STORAGE_STATS_SERVICE);
            final StorageManager storageManager = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
            if (storageManager != null && storageStatsManager != null) {
                final List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                for (final StorageVolume storageVolume : storageVolumes) {
                    final String uuidStr = storageVolume.getUuid();
                    try {
                        // A volume with no UUID is the primary storage, which StorageStatsManager
                        // queries through UUID_DEFAULT. Any failure for one volume is swallowed,
                        // so that volume adds no bonus and leaves the warning button as it was.
                        final UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                        final long freeBytes = storageStatsManager.getFreeBytes(uuid);
                        final long totalBytes = storageStatsManager.getTotalBytes(uuid);
                        final int PERCENT = (int) ((freeBytes / (float) (totalBytes)) * 100);
                        // The warning button's visibility is set again for every volume read, so
                        // the last volume read decides it. The button shows only when free space
                        // is at or below Defaults.defaultCount and MEMORY_PREF is on (it defaults
                        // to true).
                        if(PERCENT <= Defaults.defaultCount && PrefsHelper.getBoolean("MEMORY_PREF", true)){
                            warningButton.setVisibility(View.VISIBLE);
                        }else{
                            warningButton.setVisibility(View.GONE);
                        }
                        // The three ranges cover every percentage exactly once: 20 or less adds 5,
                        // 21 to 29 adds 10, and 30 or more adds 20. For example, 25% free adds 10.
                        if(PERCENT <= 20){
                            performanceScore += 5;
                        }
                        if(PERCENT > 20 && PERCENT < 30){
                            performanceScore += 10;
                        }
                        if(PERCENT >= 30){
                            performanceScore += 20;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Reads the battery broadcast, shows the temperature in whole degrees Celsius with a colour,
     * and adds a temperature bonus at most once per view.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){

            boolean present = intent.getBooleanExtra("present", false);
            int temperatureInt = intent.getIntExtra("temperature", 0);

            Bundle bundle = intent.getExtras();
            // A broadcast with no extras throws a NullPointerException here, before the bundle is
            // logged.
            Objects.requireNonNull(bundle);

            Log.i("BatteryLevel", bundle.toString());

            // When no battery is present, the text, its colour and the score are left unchanged.
            if(present){

                // The temperature extra is in tenths of a degree, and integer division drops the
                // remainder. For example, 415 becomes 41, and 399 becomes 39.
                int temperature = temperatureInt/10;

                temperatureText.setText(temperature + " C");

                // The first branch is tested first, so exactly 60 turns yellow. From 40 to 60 the
                // bonus is 10, below 40 it is 20 and the text is green, and above 60 the text is
                // red with no bonus. For example, 41 C adds 10.
                if(temperature >= 40 && temperature <= 60){
                    temperatureText.setTextColor(Color.YELLOW);
                    if(!bonusApplied){
                        performanceScore += 10;
                        bonusApplied = true;
                    }
                }else if(temperature >= 60){
                    temperatureText.setTextColor(Color.RED);
                }else{
                    temperatureText.setTextColor(Color.GREEN);
                    if(!bonusApplied){
                        performanceScore += 20;
                        bonusApplied = true;
                    }
                }
            }

        }
    };


    /**
     * Formats a byte count with the largest unit that keeps the number at or above 1, using 1024
     * as the step. KB and MB use digitsAfterComma decimal places, while GB always uses two; for
     * example, 3221225472 gives "3.00 GB". String.format uses the default locale, so the decimal
     * separator follows the device.
     */
    public static String formatBytes(long size, int digitsAfterComma) {
        String suffix = null;

        // Sizes below 1024 only set the suffix here and are returned unformatted by the last line,
        // for example "512 B".
        if (1024 > size) {
            suffix = " B";
        } else if (1024 * 1024 > size) {
            suffix = " KB";
            return String.valueOf(String.format("%." + digitsAfterComma + "f", size / 1024f)) + suffix;
        } else if (1024 * 1024 * 1024 > size) {
            suffix = " MB";
            return String.valueOf(String.format("%." + digitsAfterComma + "f", size / (1024f * 1024f))) + suffix;
        } else {
            suffix = " GB";
            return String.valueOf(String.format("%.2f", size / (1024f * 1024f * 1024f))) + suffix;
        }
        return String.valueOf(size) + suffix;
    }

    /**
     * Reads the total RAM from the first two lines of /proc/meminfo and returns it in bytes. If
     * reading fails it returns 0.
     */
    public long readTotalMemory() {
        long init_mem = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            int bufferSize = 8192;
            BufferedReader bufferedReader = new BufferedReader(fileReader, bufferSize);

            // The "tag" prefix gives a fixed token at index 0. The split then gives tag,
            // MemTotal:, total, kB, MemFree:, free and kB, so the total is at index 2 and the free
            // amount is at index 5.
            String arr_text = "tag";
            for (int i = 0; i < 2; i++) {
                arr_text += " " + bufferedReader.readLine();
            }

            for (String element : arr_text.split("\\s+")) {
                Log.i(arr_text, element + "\t");
            }

            init_mem = Integer.valueOf(arr_text.split("\\s+")[2]);  //mem  init
            long free_mem = Integer.valueOf(arr_text.split("\\s+")[5]) / 1024L; //mem free

            Log.d("MEM", "FREE " + free_mem + " MB");
            Log.d("MEM", "INIT " + init_mem * 1024L + " MB");
            bufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The meminfo values are in kB, so multiplying by 1024 gives bytes. For example, 3809628
        // kB becomes 3901059072.
        return init_mem * 1024L;
    }

    /**
     * Shows the status panel with a circle that grows from 0 to the diagonal of the main layout,
     * or hides it with a circle that shrinks to 0 from the larger side of statusContent. Both are
     * anchored at a left-bottom corner.
     */
    public final void toggleStatusReveal(){
        if(!statusVisible){
            int cx = statusContent.getLeft();
            int cy = statusContent.getBottom();
            // get the final radius for the clipping circle
            int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());
            // Android native animator
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(
                            statusLayout,
                            cx,
                            cy,
                            0,
                            finalRadius);
            // The panel is made visible when the animation starts, because a reveal of a view that
            // is gone would not be seen.
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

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
            animator.start();
            // The flag changes as soon as the animation starts, so a second tap during the
            // animation starts the opposite reveal.
            statusVisible = true;
        }else{

            int cx = statusLayout.getLeft();
            int cy = statusLayout.getBottom();

            // get the initial radius for the clipping circle
            int initialRadius = Math.max(statusContent.getWidth(), statusContent.getHeight());

            // The view is set to GONE only when the shrink finishes, so it stays visible while the
            // circle closes.
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(statusLayout, cx, cy, initialRadius, 0);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {


                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    statusLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
            statusVisible = false;
        }
    }

    @Override
    public void onClick(final View v){
        switch (v.getId()){
            case R.id.mini_menu_ram:
                // The RAM dialog uses the same available-to-total ratio as createContentView. It
                // also shows the used memory as total minus available, all formatted with no
                // decimal places.
                Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.greenshark_dialog_ram);
                ImageView imageView = dialog.findViewById(R.id.dialog_image_bg);
                TextView totalRam = dialog.findViewById(R.id.total_ram);
                TextView usedRam = dialog.findViewById(R.id.used_ram);
                TextView availableRam = dialog.findViewById(R.id.available_ram);
                CircleProgressBar circleRamProgressBar = dialog.findViewById(R.id.ram_progressbar);
                TextView circleRamText = dialog.findViewById(R.id.ram_percent_tv);
                Button closeButton = dialog.findViewById(R.id.close_btn);

                Glide.with(getActivity())
                        .load(R.drawable.greenshark_dialog)
                        .into(imageView);

                long totalMemory = readTotalMemory();

                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(memoryInfo);
                long availableMemory = memoryInfo.availMem;
                final int PERCENT = (int) (((float) availableMemory / totalMemory) * 100);

                // A percentage of 0 leaves the dialog's text and progress fields as set in the
                // layout.
                if (PERCENT != 0) {
                    totalRam.setText(formatBytes(totalMemory,0));
                    usedRam.setText(formatBytes(totalMemory - availableMemory,0));
                    availableRam.setText(formatBytes(availableMemory,0));

                    circleRamProgressBar.setProgress(PERCENT);
                    circleRamText.setText(PERCENT+"%");
                }

                dialog.show();
                // Because the dialog is not cancelable, the back key and touches outside it do not
                // close it. The close button's listener is given the dialog to close.
                dialog.setCancelable(false);
                closeButton.setOnClickListener(new DialogDismissListener(this, dialog));

                 break;
            case R.id.mini_menu_net:
                // The network and temperature dialogs get the text currently shown, not a new
                // reading.
                showNetworkDialog(networkText.getText().toString());
                break;
            case R.id.mini_menu_temp:
                showTemperatureDialog(temperatureText.getText().toString());
                break;
            case R.id.button_warning:
                // The storage dialog is only tried on Android O and above. Errors there show an
                // error toast, and older versions show a warning toast with the same text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        showStorageDialog();
                    } catch (Exception e) {
                        ToastHelper.makeError(getActivity(), getString(R.string.went_wrong),Toast.LENGTH_LONG,true).show();
                    }
                }else{
                    ToastHelper.makeWarning(getActivity(), getString(R.string.went_wrong),Toast.LENGTH_LONG,true).show();
                }
                break;
            case R.id.performance_btn:
                // If the performance view has not been bought, the button asks the activity to
                // show its upgrade dialog and does nothing else.
                if(PrefsHelper.getBoolean("PERFORMANCE_IS_PURCHASED", false)){//if is purchased
                    // When statusVisible is true this hides the status panel, so statusVisible is
                    // always false when the code reaches the else branch below.
                    if(statusVisible){
                        toggleStatusReveal();
                    }
                    //set performance image layer1
                    Glide.with(this)
                            .load(R.drawable.performance_image_layer1)
                            .into(performanceImageLayer1);

                    if(!performanceShown){

                        int cx = performanceContent.getLeft();
                        int cy = performanceContent.getBottom();
                        // get the final radius for the clipping circle
                        int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());
                        // Android native animator
                        Animator animator =
                                ViewAnimationUtils.createCircularReveal(
                                        performanceStatus,
                                        cx,
                                        cy,
                                        0,
                                        finalRadius);
                        // PerformanceRevealListener makes the panel visible at the start and fills
                        // the bar at the end. The button label then switches to offer the status
                        // view.
                        animator.addListener(new PerformanceRevealListener(this));
                        animator.start();
                        performanceShown = true;
                        performanceButtonText.setText(getString(R.string.status));
                    }else{
                        // statusVisible is false at this point, so this call shows the status
                        // panel again while the performance panel shrinks away.
                        toggleStatusReveal();

                        int cx = performanceStatus.getLeft();
                        int cy = performanceStatus.getBottom();

                        // get the initial radius for the clipping circle
                        int initialRadius = Math.max(performanceContent.getWidth(), performanceContent.getHeight());

                        Animator animator =
                                ViewAnimationUtils.createCircularReveal(performanceStatus, cx, cy, initialRadius, 0);
                        animator.addListener(new PerformanceHideListener(this));
                        animator.start();

                        performanceButtonText.setText(getString(R.string.performance));
                        performanceShown = false;
                    }
                }else{//if not purchased
                    ((SharkMainActivity) getActivity()).showUpgradeDialog();

                }
                break;
            default:
                break;
        }
    }

}
