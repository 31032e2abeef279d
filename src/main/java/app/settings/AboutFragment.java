/*
 * Builds the settings screen: it inflates the layout, fills labels from PrefsHelper, mounts an
 * AppLovin banner, plays an entry animation and wires up the switches and buttons. Saved state
 * flows one way during setup, from prefs into the views through refreshSettings. After that, each
 * switch listener writes its own pref back and may also stop a service or show a toast. The FPS
 * switch loops with the system overlay-permission screen: showOverlayPermissionDialog launches it
 * with request code 5469, and onActivityResult calls that method again. All row and button taps
 * arrive in onClick, which branches on the view id.
 */
package app.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.fentavio.sharkspace.BoosterSetingActivity;
import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.gamespace.service.DNDManagerService;
import com.fentavio.sharkspace.gamespace.service.FpsService;

import app.animation.AnimationSequence;
import app.animation.ViewAnimator;
import app.listeners.BoosterActivity;
import app.listeners.CleanerMenuClickListener;
import app.listeners.LaunchOrInstallListener;
import app.listeners.PurchaseCrosshairListener;
import app.listeners.ThemeDialogClickListener;
import app.prefs.PrefsHelper;
import app.toast.ToastHelper;

/**
 * Acts as the click listener for the six rows and buttons registered in createContentView. The
 * host activity must be a BoosterActivity, because several paths cast getActivity() to it.
 */
public class AboutFragment extends SwitcherFragment implements View.OnClickListener {

    /**
     * Read as a color int, 0 is fully transparent, so it gives the banner a transparent
     * background.
     */
    public static final int DEFAULT_FLAG = 0x0000;

    /**
     * Parent of the banner. createContentView empties it and then adds adView as its only child.
     */
    public RelativeLayout bannerContainer;
    /**
     * Created anew on each createContentView call, sized 90 dp tall on tablets and 50 dp
     * otherwise.
     */
    public MaxAdView adView;

    public LinearLayout themeLayout;
    public TextView themeText;
    public Button rateButton , privacyButton ;
    public LinearLayout shareButton;
    public TextView gpuNameText;
    public LinearLayout memoryOptimizationContainer;
    /**
     * gamerNameText shows the stored gamer name or a placeholder. editNameText is the tap target
     * for the rename dialog, which opens only when the purchase flag is set.
     */
    public TextView editNameText , gamerNameText;

    //animation
    public LinearLayout aboutLayoutMain;
    
    /**
     * Each switch mirrors one boolean pref: MEMORY_PREF, NETWORK_PREF, FPS_PREF, DND_PREF or
     * RGB_PREF. refreshSettings loads them into the switches, and the listeners attached in
     * createContentView write them.
     */
    public SwitchCompat memorySwitch , networkSwitch , fpsSwitch , dndSwitch , rgbSwitch ;
    /**
     * dndContainer is hidden below API 23. A tap on whitelistContainer opens
     * BoosterSetingActivity.
     */
    public LinearLayout dndContainer , whitelistContainer;

    /**
     * Order matters here. Views are looked up first, then labels and the banner are set, then
     * refreshSettings restores the switch states, and only after that are the change listeners
     * attached.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //view
        View rootView = inflater.inflate(R.layout.greenshark_fragment_about, container, false);

        //SharePref - Theme
        PrefsHelper.init(getActivity());

        //animation
        aboutLayoutMain = rootView.findViewById(R.id.ll_about_layout_main);

        //get references to the buttons and ad container

        gamerNameText = rootView.findViewById(R.id.gamer_name);
        editNameText = rootView.findViewById(R.id.edit_name);
        memorySwitch = rootView.findViewById(R.id.optimize_memory_switch);
        networkSwitch = rootView.findViewById(R.id.optimize_network_switch);
        fpsSwitch = rootView.findViewById(R.id.fps_switch);
        dndSwitch = rootView.findViewById(R.id.dnd_switch);
        dndContainer = rootView.findViewById(R.id.dnd_container);
        whitelistContainer = rootView.findViewById(R.id.boosting_whitelist_container);
        rgbSwitch = rootView.findViewById(R.id.rgb_switch);
        themeLayout = rootView.findViewById(R.id.ll_theme);
        themeText = rootView.findViewById(R.id.text_theme);
        shareButton = rootView.findViewById(R.id.share_btn);
        gpuNameText = rootView.findViewById(R.id.gpu_name_tv);
        rateButton = rootView.findViewById(R.id.rate_btn);
        privacyButton = rootView.findViewById(R.id.privacy_btn);
        memoryOptimizationContainer = rootView.findViewById(R.id.ll_memory_optimization_container);
        bannerContainer = rootView.findViewById(R.id.banner_container);



        //Click Listener
        themeLayout.setOnClickListener(this);
        editNameText.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whitelistContainer.setOnClickListener(this);


        // A missing pref is the mystic theme the start opens; any other unnamed value shows shark.
        if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.MYSTIC_THEME) == PrefsHelper.MYSTIC_THEME) {
            themeText.setText(getString(R.string.mystic_theme));
        }
        else if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.NEON_THEME) {
            // The two checks below fall back to DEFAULT_THEME, but they run only when the pref
            // exists, because a missing pref already matched above. So that fallback never decides
            // the label.
            themeText.setText(getString(R.string.neon_theme));
        }
        else if (PrefsHelper.getInt("APP_THEME_PREF", PrefsHelper.DEFAULT_THEME) == PrefsHelper.HEXAGON_THEME) {
            themeText.setText(getString(R.string.hexagon_theme));
        } else {
            themeText.setText(getString(R.string.shark_theme));
        }


        //AppLovin Ad
        adView = new MaxAdView("YOUR_AD_UNIT_ID",  getActivity());


        // Banner height follows the device class: 90 dp on tablets and 50 dp on phones. dpToPx
        // converts to pixels, so 50 dp at density 3.0 comes to about 150 px.
        boolean isTablet = AppLovinSdkUtils.isTablet(getActivity());
        int heightPx = AppLovinSdkUtils.dpToPx(getActivity(), isTablet ? 90 : 50);


        // Full width, with the fixed pixel height computed above.
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        // Set background or background color for banners to be fully functional.
        adView.setBackgroundColor(DEFAULT_FLAG);

        // Load the ad.
        bannerContainer.removeAllViews();
        // Because the container was emptied first, the banner is its only child. loadAd then
        // requests an ad to fill it.
        bannerContainer.addView(adView);
        adView.loadAd();


        // Animation

        // Initialize our Animator
        final ViewAnimator.Builder animatorBuilder = ViewAnimator.forView(aboutLayoutMain);
        // The whole about layout is animated as one view, so every row appears together rather
        // than one after another.
        animatorBuilder.translation = 50.0F;
        animatorBuilder.duration = 300;
        animatorBuilder.startAlpha = 0.0F;
        final ViewAnimator viewAnimator = animatorBuilder.build();

        // A sequence holding only this one animator. It is started during view creation, before
        // the view is returned.
        AnimationSequence mAnimatorSet = new AnimationSequence();
        mAnimatorSet.add(viewAnimator);
        mAnimatorSet.start();

        // Must stay before the setOnCheckedChangeListener calls below. setChecked fires a
        // registered listener when the state changes, so restoring saved state afterwards would
        // rewrite prefs, show toasts or open the overlay dialog.
        refreshSettings();

        // A device model "ABC-1" with renderer "XYZ" shows "ABC-1 Powered by XYZ". With no stored
        // GPU_RENDERER, the default string stands in its place.
        gpuNameText.setText(android.os.Build.MODEL + " Powered by " +  PrefsHelper.getString("GPU_RENDERER", "GREENSHARK"));

        // Hide memory optimization if not Supported
        if (!PrefsHelper.getBoolean("SUPPORT_MEMORY_OPTIMIZATION_PREF" , true)){
            // SUPPORT_MEMORY_OPTIMIZATION_PREF defaults to true, so the row stays visible unless
            // the pref was stored as false.
            memoryOptimizationContainer.setVisibility(View.GONE);
        }
        // Stores the new state immediately and shows a toast. Unlike the FPS and DND switches, no
        // service is started or stopped here.
        memorySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefsHelper.putBoolean("MEMORY_PREF", isChecked);
            if (isChecked)
                ToastHelper.makeToast(getActivity(), R.string.booster_enabled, Toast.LENGTH_LONG, true).show();
            else
                ToastHelper.makeToast(getActivity(), R.string.booster_disabled, Toast.LENGTH_LONG, true).show();

        });

        // Same pattern as the memory switch, for NETWORK_PREF; both use the booster_enabled and
        // booster_disabled toasts.
        networkSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefsHelper.putBoolean("NETWORK_PREF", isChecked);
            if (isChecked)
                ToastHelper.makeToast(getActivity(), R.string.booster_enabled, Toast.LENGTH_LONG, true).show();
            else
                ToastHelper.makeToast(getActivity(), R.string.booster_disabled, Toast.LENGTH_LONG, true).show();

        });



        // Turning the switch on writes nothing directly. FPS_PREF becomes true only inside
        // showOverlayPermissionDialog once overlay permission is held, and a Cancel there unchecks
        // the switch, which re-enters this listener's off branch.
        fpsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                showOverlayPermissionDialog();
            }
            else{
                // Off branch: shows a toast, stops FpsService, then clears FPS_PREF. It also runs
                // when the permission dialog's Cancel unchecks the switch.
                ToastHelper.makeToast(getActivity(), R.string.fps_disabled, Toast.LENGTH_LONG, true).show();
                // Stop fps On foreground service
                getActivity().stopService(new Intent(getActivity(), FpsService.class));
                PrefsHelper.putBoolean("FPS_PREF", false);
            }

        });

        // Hide DND controller...
        if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.M)
            dndContainer.setVisibility(View.GONE);

        // Turning on only records DND_PREF; this listener never starts DNDManagerService. Turning
        // off clears the pref and stops that service.
        dndSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                PrefsHelper.putBoolean("DND_PREF", true);
            }
            else{
                PrefsHelper.putBoolean("DND_PREF", false);
                // Stop DND On foreground service
                getActivity().stopService(new Intent(getActivity(), DNDManagerService.class));
                PrefsHelper.putBoolean("DND_PREF", false);
            }

        });

        //RGB
        rgbSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // RGB has no service here. Each toggle just stores RGB_PREF and shows a matching
            // toast.
            if (isChecked){
                PrefsHelper.putBoolean("RGB_PREF", true);
                ToastHelper.makeToast(getActivity(), R.string.rgb_enabled, Toast.LENGTH_LONG, true).show();
            }
            else{
                PrefsHelper.putBoolean("RGB_PREF", false);
                ToastHelper.makeToast(getActivity(), R.string.rgb_disabled, Toast.LENGTH_LONG, true).show();
            }

        });

        // Returned with every listener attached and the banner load already requested.
        return rootView;
    }

    // Result of the overlay permission screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5469 must match the request code passed to startActivityForResult in
        // showOverlayPermissionDialog, which asks again while denied and starts FPS once granted.
        if (requestCode == 5469) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showOverlayPermissionDialog();
            }
            else {
                // Below API 23 this fragment never launches the permission screen itself, so this
                // branch only reports went_wrong.
                ToastHelper.makeToast(getActivity(), R.string.went_wrong, Toast.LENGTH_LONG, true).show();

            }
        }
    }

    /**
     * On API 23 and above, asks for the overlay permission if it is missing. Otherwise it starts
     * FpsService and stores FPS_PREF and OVERLAY_PERMISSION_STATUS as true.
     */
    public final void showOverlayPermissionDialog() {
        // Check if the application has draw over other apps permission or not?
        //This permission is by default available for API<23. But for API > 23 this permission
        // is to be asked
            // If the draw over permission is not available then ask the user
            // to grant the permission.
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(requireContext())) {
                // Shown only on API 23+ while the permission is missing. Cancel stores
                // OVERLAY_PERMISSION_STATUS as false and unchecks fpsSwitch, which runs that
                // switch's off branch (toast, stop FpsService, FPS_PREF false).
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setIcon(R.drawable.greenshark_icon);
                builder.setTitle(getString(R.string.overlay_permission_dialog_title));
                builder.setMessage(getString(R.string.overlay_permission_dialog_message));
                // OK opens the system overlay settings. The outcome comes back through
                // onActivityResult, which calls this method again to re-check.
                builder.setPositiveButton("OK", (dialog, which) -> {
                    //To open the Overlay Screen
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivityForResult(intent, 5469);
                });

                // Setting Negative "NO" Button
                builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

                    // Store Preference.
                    PrefsHelper.putBoolean("OVERLAY_PERMISSION_STATUS", false);

                    // Uncheck FPS switch in UI
                    fpsSwitch.setChecked(false);
                });

                //Showing Alert Message
                AlertDialog overlayPermissionDialog = builder.create();
                overlayPermissionDialog.show();
                // The colors are set after show() because getButton returns null until the dialog
                // has been shown.
                overlayPermissionDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.yellow));
                overlayPermissionDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.greenshark_colorAccent));

            }
           //draw over permission is available
            else {
                // Start on foreground service
                Intent fpsIntent = new Intent(getActivity(), FpsService.class);
                // Tags the start intent with ACTION_START_FOREGROUND_SERVICE. The host activity
                // must be a BoosterActivity, or the cast on the next line throws
                // ClassCastException.
                fpsIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
                ((BoosterActivity)getActivity()).startService(fpsIntent);

                // Store Preference.
                PrefsHelper.putBoolean("FPS_PREF", true);
                // Both flags are written only after the start request. So FPS_PREF true means the
                // service was asked to start while permission was held.
                PrefsHelper.putBoolean("OVERLAY_PERMISSION_STATUS", true);
            }
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; an id not listed falls through with no action.
        switch (v.getId()) {
            case R.id.rate_btn:
                final Uri marketUri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // NO_HISTORY keeps the store screen out of the back stack once it is left.
                // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate task.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // If no app handles market: URIs, the same details page opens as a web URL
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                break;
            case R.id.privacy_btn:

                try {
                    // The URL comes from a string resource. If no app can view it, the user sees a
                    // toast instead of a crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url))));
                } catch (ActivityNotFoundException e) {
                    ToastHelper.makeToast(getActivity(), R.string.error_browser_not_found, Toast.LENGTH_LONG, true).show();
                    e.printStackTrace();
                }
                break;
            case R.id.share_btn:

                String message = getString(R.string.share_message);

                // A plain-text share aimed at one app through setPackage, so no chooser appears.
                // If that app is absent, startActivity throws and the catch below shows a toast.
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);

                try {
                    getActivity().startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    String whatsAppNotFoundMessage = getString(R.string.whatapp_not_found) ;
                    ToastHelper.makeToast(getActivity(), whatsAppNotFoundMessage, Toast.LENGTH_LONG, true).show();
                }

                break;

            case R.id.edit_name:

                // check if purchased then change name or get from store
                if (PrefsHelper.getBoolean("NAME_CHANGE_IS_PURCHASED", false)) {
                    // Reached only when NAME_CHANGE_IS_PURCHASED is true. Otherwise the host
                    // activity's upgrade dialog is shown.
                    final Dialog nameDialog = new Dialog(getActivity());
                    nameDialog.setContentView(R.layout.greenshark_dialog_change_name);
                    EditText nameEditText = nameDialog.findViewById(R.id.edittext_name);
                    Button saveButton = nameDialog.findViewById(R.id.save_btn);
                    Button cancelButton = nameDialog.findViewById(R.id.cancel_btn);

                    cancelButton.setOnClickListener(new LaunchOrInstallListener(nameDialog , 1));
                    nameDialog.show();
                    nameDialog.setCancelable(true);

                    saveButton.setOnClickListener(v1 -> {
                        String name = nameEditText.getText().toString();

                        // An empty name is ignored and the dialog stays open. Any non-empty text,
                        // even only spaces, is saved.
                        if (!name.isEmpty()) {

                            PrefsHelper.putString("GAMER_NAME_PREF", name);
                            ToastHelper.makeToast(getActivity(), R.string.change_name_done, Toast.LENGTH_LONG, true).show();
                            // The label is re-read from the pref just written, so it shows exactly
                            // what was stored.
                            gamerNameText.setText(PrefsHelper.getString("GAMER_NAME_PREF", null));
                            nameDialog.dismiss();
                            ((BoosterActivity)getActivity()).hideSystemUi();
                        }
                    });

                } else {
                    ((BoosterActivity)getActivity()).showUpgradeDialog();
                }

                break;

            case R.id.ll_theme:

                // Kept in the inherited activeDialog field. Because it is not cancelable, back
                // presses and outside taps leave it open, and only its buttons can close it.
                activeDialog = new Dialog(getActivity());
                activeDialog.setCancelable(false);
                activeDialog.setContentView(R.layout.greenshark_dialog_select_theme);

                Button okButton = activeDialog.findViewById(R.id.ok_btn);
                Button closeButton = activeDialog.findViewById(R.id.close_btn);
                Button getThemeButton = activeDialog.findViewById(R.id.get_theme);

                RelativeLayout sharkLayout = activeDialog.findViewById(R.id.rl_shark);
                RelativeLayout mysticLayout = activeDialog.findViewById(R.id.rl_mystic);
                RelativeLayout neonLayout = activeDialog.findViewById(R.id.rl_neon);
                RelativeLayout hexagonLayout = activeDialog.findViewById(R.id.rl_hexagon);

                // The mystic row is always shown. The shark, neon and hexagon rows appear only
                // when their purchase flags are true.
                if (PrefsHelper.getBoolean("SHARK_THEME_IS_PURCHASED", false)) {
                    sharkLayout.setVisibility(View.VISIBLE);
                } else {
                    sharkLayout.setVisibility(View.GONE);
                }

                if (PrefsHelper.getBoolean("NEON_THEME_IS_PURCHASED", false)) {
                    neonLayout.setVisibility(View.VISIBLE);
                } else {
                    neonLayout.setVisibility(View.GONE);
                }

                if (PrefsHelper.getBoolean("HEXAGON_THEME_IS_PURCHASED", false)) {
                    hexagonLayout.setVisibility(View.VISIBLE);
                } else {
                    hexagonLayout.setVisibility(View.GONE);
                }

                // The current theme's row gets the accent color: 0 is mystic, 1 shark, 2 neon and
                // 3 hexagon, and a missing pref reads as MYSTIC_THEME. A stored value outside 0 to
                // 3 highlights no row.
                if(PrefsHelper.getInt("APP_THEME_PREF",PrefsHelper.MYSTIC_THEME) == 0)
                    mysticLayout.setBackgroundColor(getResources().getColor(R.color.greenshark_colorAccent));
                if(PrefsHelper.getInt("APP_THEME_PREF",PrefsHelper.MYSTIC_THEME) == 1)
                    sharkLayout.setBackgroundColor(getResources().getColor(R.color.greenshark_colorAccent));
                if(PrefsHelper.getInt("APP_THEME_PREF",PrefsHelper.MYSTIC_THEME) == 2)
                    neonLayout.setBackgroundColor(getResources().getColor(R.color.greenshark_colorAccent));
                if(PrefsHelper.getInt("APP_THEME_PREF",PrefsHelper.MYSTIC_THEME) == 3)
                    hexagonLayout.setBackgroundColor(getResources().getColor(R.color.greenshark_colorAccent));

                // Each row listener receives all four rows, so it can highlight its own and reset
                // the rest. It also records the choice in the fragment's selectedOption.
                sharkLayout.setOnClickListener(new SelectSharkThemeListener(this, sharkLayout, mysticLayout, neonLayout, hexagonLayout));
                mysticLayout.setOnClickListener(new SelectMysticThemeListener(this, sharkLayout, mysticLayout, neonLayout, hexagonLayout));
                neonLayout.setOnClickListener(new SelectNeonThemeListener(this, sharkLayout, mysticLayout, neonLayout, hexagonLayout));
                hexagonLayout.setOnClickListener(new SelectHexagonThemeListener(this, sharkLayout, mysticLayout, neonLayout, hexagonLayout));

                okButton.setOnClickListener(new ThemeDialogClickListener(this, 1));
                getThemeButton.setOnClickListener(new CleanerMenuClickListener(this, 1));

                closeButton.setOnClickListener(new PurchaseCrosshairListener(this, 1));


                activeDialog.show();
                break;

            case R.id.boosting_whitelist_container:
                startActivity(new Intent(getActivity(), BoosterSetingActivity.class));
                break;
        }
    }


    /**
     * Copies stored prefs into the views. A null GAMER_NAME_PREF shows the player_name
     * placeholder, memory and network default to on, and FPS, DND and RGB default to off. Calling
     * this once the switch listeners are attached fires them for every switch whose state changes.
     */
    public final void refreshSettings(){
        // Gamer name
        if (PrefsHelper.getString("GAMER_NAME_PREF", null) == null){
            gamerNameText.setText(getString(R.string.player_name));
        }
        else{
            gamerNameText.setText(PrefsHelper.getString("GAMER_NAME_PREF", null));

        }

        //Memory Switch
        memorySwitch.setChecked(PrefsHelper.getBoolean("MEMORY_PREF", true));

        // Network Switch
        networkSwitch.setChecked(PrefsHelper.getBoolean("NETWORK_PREF", true));

        // Fps Switch
        fpsSwitch.setChecked(PrefsHelper.getBoolean("FPS_PREF",false));
            // DND Switch
        dndSwitch.setChecked(PrefsHelper.getBoolean("DND_PREF", false));

        // RGB Switch
        rgbSwitch.setChecked(PrefsHelper.getBoolean("RGB_PREF", false));
    }


}
