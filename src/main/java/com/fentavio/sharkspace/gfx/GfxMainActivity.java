/*
 * Lets the user choose a region or lite radio button and graphics, frame-rate, shadow, sound and
 * control options on spinners, then rewrites that edition's config files on external storage and
 * can start the target package. A radio click goes through applyMode, which sets graphicsMode and
 * the per-region file name fields; every path helper appends one of those fields to the storage
 * root. The accept button drives a two-stage flow. The first valid press copies assets and calls
 * applySettings, which reads each spinner and edits the config through writeConfigEntry,
 * ConfigEdits calls and asset copies. Once launchStage is 1, the next press stops the package's
 * background processes and starts it. Spinner listeners keep the dependent shadow options enabled
 * or reset, and each accept press stores all spinner positions in SharedPreferences, which
 * onCreate reads back.
 */
package com.fentavio.sharkspace.gfx;

import android.animation.Animator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.SpinnerPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.fentavio.sharkspace.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.listeners.BoosterActivity;
import config.ConfigEdits;
import strings.Strings;
import app.toast.ToastHelper;

public class GfxMainActivity extends BoosterActivity implements View.OnClickListener {
    public static final int defaultIndex;
    /**
     * The path fields in this class (dataDirectory, assetTargetPath, outputFileName, copyFileName,
     * engineFolder, configFileName, secondaryFileName) stay null until a radio click runs
     * applyMode. Each one is appended straight onto the external storage root path, with no
     * separator added between them.
     */
    public String dataDirectory;
    public Spinner graphicsApiSpinner;
    public String assetTargetPath;
    public Spinner graphicsLiteSpinner;
    public String outputFileName;
    public Spinner objectsDistanceSpinner;
    public String copyFileName;
    public Spinner bloomSpinner;
    public String engineFolder;
    public Spinner movingShadowsSpinner;
    /**
     * Filled by the second header pass in applySettings from the config file's current entry. The
     * field survives across accept presses, so resolution position 0 can write back a value read
     * on an earlier press.
     */
    public String resolutionValue;
    public Spinner reflectionSpinner;
    /**
     * Set to true by applyMode for every region and for lite. While it is false, the accept button
     * only shows a toast, although the spinner positions are still saved.
     */
    public Boolean optionSelected;
    public Spinner resolutionSpinner;
    public LinearLayout antiAliasingLayout;
    public Spinner shadowsSpinner;
    public LinearLayout colorFormatLayout;
    public Spinner shadowsDistanceSpinner;
    public LinearLayout detailModeLayout;
    public Spinner soundSpinner;
    public LinearLayout fpsLayout;
    public Spinner improvementEffectsSpinner;
    public LinearLayout fpsChinaLayout;
    public Spinner stylesSpinner;
    public LinearLayout graphicsLayout;
    public Spinner textureQualitySpinner;
    public LinearLayout graphicsLiteLayout;
    public Spinner waterSpinner;
    public LinearLayout lightEffectsLayout;
    public RadioButton twRadio;
    public LinearLayout movingShadowsLayout;
    public LinearLayout soundQualityLayout;
    public RadioButton vnRadio;
    public LinearLayout stylesLayout;
    /**
     * Replaced on each showAcceptDialog call. The animation-end callback dismisses whichever
     * dialog this field holds at that moment, which is the newest one if the method ran again
     * before the animation ended.
     */
    public Dialog acceptDialog;
    public LinearLayout textureQualityLayout;
    public LinearLayout waterReflectionLayout;
    public RadioButton liteRadio;
    public RadioButton googlePlayRadio;
    /**
     * Opened in onCreate. The restore in onCreate and the save at the end of AcceptClickListener
     * both go through this one instance.
     */
    public SharedPreferences prefs;
    public RadioButton krRadio;
    public Spinner msaaSpinner;
    public Spinner colorFormatSpinner;
    public Button acceptButton;
    public RadioButton chinaRadio;
    public Spinner controlsSpinner;
    /**
     * Read from preferences in onCreate only when the checked key is present. AcceptClickListener
     * writes it back under one of two keys, chosen by its own value.
     */
    public Boolean customSettings;
    public Spinner detailModeSpinner;
    public Spinner effectsQualitySpinner;
    public Spinner foliageDistanceSpinner;
    /**
     * A boxed Boolean that applySettings and applyFpsLimit auto-unbox, so it must be non-null
     * before they run. onCreate sets it to FALSE and updateTouchControls sets it from the controls
     * spinner. When true, the FPS steps skip their asset copy to the output file.
     */
    public Boolean touchControls;
    public Spinner fpsSpinner;
    public Spinner fpsChinaSpinner;
    public String configFileName;
    public Spinner gpuSpinner;
    public String secondaryFileName;
    public Spinner graphicsSpinner;
    /**
     * Holds 1 to 5 for the region radios and 7 for lite, as applyMode sets it, and starts at 1.
     * AcceptClickListener uses it to pick the package to launch, and applySettings uses it to pick
     * its branch and the per-mode strings.
     */
    public int graphicsMode = 1;
    /**
     * Stays 0 until an accept press gets past the region check and either applies settings or
     * shows the dialog. After that it is 1, and the next press launches the package instead of
     * applying again.
     */
    public int launchStage = 0;
    public Boolean needsSetup;
    /**
     * The chained assignment sets both needsSetup and needsFileManager to FALSE at construction.
     * Together with customSettings, these two flags choose which first-stage accept branch runs
     * and which label the button gets.
     */
    public Boolean needsFileManager = needsSetup = Boolean.FALSE;

    // Decoded once at class load; the results are not used.
    static {
        defaultIndex = 0;
        Strings.decode(-80532497784694L);
        Strings.decode(-87434510229366L);
        Strings.decode(-87516114607990L);
        Strings.decode(-87842532122486L);
        Strings.decode(-87859711991670L);
        Strings.decode(-87941316370294L);
        Strings.decode(-87726568005494L);
        Strings.decode(-87812467351414L);
        Strings.decode(-87082322911094L);
        Strings.decode(-87103797747574L);
        Strings.decode(-86897639317366L);
        Strings.decode(-86957768859510L);
        Strings.decode(-86983538663286L);
        Strings.decode(-87318546112374L);
        Strings.decode(-87344315916150L);
        Strings.decode(-87151042387830L);
        Strings.decode(-87202581995382L);
        Strings.decode(-87241236701046L);
        Strings.decode(-84286299201398L);
        Strings.decode(-84367903580022L);
        Strings.decode(-84144565280630L);
        Strings.decode(-84183219986294L);
        Strings.decode(-84565472075638L);
        Strings.decode(-84647076454262L);
        Strings.decode(-84449507958646L);
        Strings.decode(-84518227435382L);
        Strings.decode(-83749428289398L);
        Strings.decode(-83813852798838L);
        Strings.decode(-83586219532150L);
        Strings.decode(-83633464172406L);
        Strings.decode(-127794317909878L);
        Strings.decode(-136504511586166L);
        Strings.decode(-110854966894454L);
        Strings.decode(-118972455083894L);
        Strings.decode(-22120942559094L);
        Strings.decode(-31587050479478L);
        Strings.decode(-8617565380470L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise they find no views
        // and return null.
        setContentView(R.layout.gfx_layout);
        Button backButton = (Button) findViewById(R.id.back_button);
        // Mode 0 is Context.MODE_PRIVATE. The same SharedPreferences object is also kept in prefs
        // for the listeners and the accept handler.
        SharedPreferences preferences = this.prefs = getSharedPreferences(Strings.decode(-230937957523318L), 0);
        // One shared FALSE is given to the three boxed flags, so the later unboxing in the
        // listeners and in applySettings never meets null. customSettings may still be overwritten
        // from storage just below.
        Boolean initial = Boolean.FALSE;
        this.optionSelected = initial;
        this.touchControls = initial;
        this.customSettings = initial;
        // The stored flag is read only when the preference store holds the checked key. Otherwise
        // customSettings keeps the FALSE set above.
        if (preferences.contains(Strings.decode(-230989497130870L))) {
            this.customSettings = Boolean.valueOf(this.prefs.getBoolean(Strings.decode(-231006677000054L), false));
        }
        this.acceptButton = (Button) findViewById(R.id.accept);
        // The accept button stays disabled while the views, adapters and listeners are wired up,
        // and is enabled again once that setup is done.
        this.acceptButton.setEnabled(false);
        this.graphicsLayout = (LinearLayout) findViewById(R.id.layout_graphics);
        this.graphicsLiteLayout = (LinearLayout) findViewById(R.id.layout_graphics_lite);
        this.fpsLayout = (LinearLayout) findViewById(R.id.layout_fps);
        this.fpsChinaLayout = (LinearLayout) findViewById(R.id.layout_fps_china);
        this.antiAliasingLayout = (LinearLayout) findViewById(R.id.layoutAntiAliasing);
        this.stylesLayout = (LinearLayout) findViewById(R.id.layoutStyles);
        this.movingShadowsLayout = (LinearLayout) findViewById(R.id.layoutMovingShadows);
        this.textureQualityLayout = (LinearLayout) findViewById(R.id.layoutTextureQuality);
        this.colorFormatLayout = (LinearLayout) findViewById(R.id.layoutColorFormat);
        this.detailModeLayout = (LinearLayout) findViewById(R.id.layoutDetailMode);
        this.lightEffectsLayout = (LinearLayout) findViewById(R.id.layoutLightEffects);
        this.soundQualityLayout = (LinearLayout) findViewById(R.id.layoutSoundQuality);
        this.waterReflectionLayout = (LinearLayout) findViewById(R.id.layoutWaterReflection);
        this.resolutionSpinner = (Spinner) findViewById(R.id.spinnerResolution);
        this.graphicsLiteSpinner = (Spinner) findViewById(R.id.spinnerGraphicsLite);
        this.fpsSpinner = (Spinner) findViewById(R.id.spinnerFps);
        this.fpsChinaSpinner = (Spinner) findViewById(R.id.spinnerFpsChina);
        this.msaaSpinner = (Spinner) findViewById(R.id.spinnerMSAA);
        this.bloomSpinner = (Spinner) findViewById(R.id.spinnerBl);
        this.reflectionSpinner = (Spinner) findViewById(R.id.spinnerRe);
        this.detailModeSpinner = (Spinner) findViewById(R.id.spinnerDetailMode);
        this.textureQualitySpinner = (Spinner) findViewById(R.id.spinnerTextureQuality);
        this.improvementEffectsSpinner = (Spinner) findViewById(R.id.spinnerImprovementEffects);
        this.objectsDistanceSpinner = (Spinner) findViewById(R.id.spinnerObjectsDistance);
        this.foliageDistanceSpinner = (Spinner) findViewById(R.id.spinnerFoliageDistance);
        this.effectsQualitySpinner = (Spinner) findViewById(R.id.spinnerEffectsQuality);
        this.colorFormatSpinner = (Spinner) findViewById(R.id.spinnerColorFormat);
        this.waterSpinner = (Spinner) findViewById(R.id.spinnerWater);
        this.shadowsSpinner = (Spinner) findViewById(R.id.spinnerShadows);
        this.shadowsDistanceSpinner = (Spinner) findViewById(R.id.spinnerShadowsDistance);
        this.movingShadowsSpinner = (Spinner) findViewById(R.id.spinnerMovingShadows);
        this.graphicsSpinner = (Spinner) findViewById(R.id.spinnerGraphics);
        this.stylesSpinner = (Spinner) findViewById(R.id.spinnerStyles);
        this.controlsSpinner = (Spinner) findViewById(R.id.spinnerControls);
        this.gpuSpinner = (Spinner) findViewById(R.id.spinnerGPU);
        this.graphicsApiSpinner = (Spinner) findViewById(R.id.spinnerGraphicsAPI);
        this.soundSpinner = (Spinner) findViewById(R.id.spinnerSound);
        this.googlePlayRadio = (RadioButton) findViewById(R.id.google_play);
        this.chinaRadio = (RadioButton) findViewById(R.id.china);
        this.krRadio = (RadioButton) findViewById(R.id.kr);
        this.vnRadio = (RadioButton) findViewById(R.id.vn);
        this.twRadio = (RadioButton) findViewById(R.id.tw);
        this.liteRadio = (RadioButton) findViewById(R.id.lite);
        // Each spinner gets the string-array resource named beside it. The positions in these
        // arrays are what applySettings and the listeners compare against, so reordering an array
        // changes which config values get written.
        populateSpinner(this.resolutionSpinner, R.array.resolution_adv);
        populateSpinner(this.graphicsSpinner, R.array.presets_adv);
        populateSpinner(this.graphicsLiteSpinner, R.array.presets_lite);
        populateSpinner(this.fpsSpinner, R.array.fps_adv);
        populateSpinner(this.fpsChinaSpinner, R.array.fps_china);
        populateSpinner(this.bloomSpinner, R.array.bl);
        populateSpinner(this.msaaSpinner, R.array.aa);
        populateSpinner(this.stylesSpinner, R.array.styles);
        populateSpinner(this.reflectionSpinner, R.array.re);
        populateSpinner(this.shadowsSpinner, R.array.shadows_adv);
        populateSpinner(this.shadowsDistanceSpinner, R.array.shadows_distance);
        // This is a second call for resolutionSpinner with the same array. It replaces the adapter
        // set on the first call.
        populateSpinner(this.resolutionSpinner, R.array.resolution_adv);
        populateSpinner(this.movingShadowsSpinner, R.array.moving_shadows);
        populateSpinner(this.textureQualitySpinner, R.array.texture_quality);
        populateSpinner(this.effectsQualitySpinner, R.array.effects_quality);
        populateSpinner(this.improvementEffectsSpinner, R.array.improvement_effects);
        populateSpinner(this.objectsDistanceSpinner, R.array.object_lod_distance);
        populateSpinner(this.foliageDistanceSpinner, R.array.foliage_lod_distance);
        populateSpinner(this.colorFormatSpinner, R.array.color_format);
        populateSpinner(this.detailModeSpinner, R.array.detail_mode);
        populateSpinner(this.graphicsApiSpinner, R.array.graphics_api);
        populateSpinner(this.gpuSpinner, R.array.gpu);
        populateSpinner(this.soundSpinner, R.array.sound_quality);
        populateSpinner(this.waterSpinner, R.array.water_reflection);
        populateSpinner(this.controlsSpinner, R.array.controls);
        this.acceptButton.setEnabled(true);
        this.acceptButton.setOnClickListener(new AcceptClickListener());
        // The listeners are attached before the saved positions are restored below, so any
        // selection change the restore makes reaches the preset, reflection and shadow listeners.
        this.graphicsSpinner.setOnItemSelectedListener(new GraphicsPresetListener());
        this.reflectionSpinner.setOnItemSelectedListener(new ReflectionSpinnerListener());
        this.shadowsSpinner.setOnItemSelectedListener(new ShadowsSpinnerListener());
        // Each radio passes a fixed number to applyMode: 1 to 5 for the regions and 6 for lite.
        // applyMode then sets the checked state of all six radios itself.
        this.googlePlayRadio.setOnClickListener(new GooglePlayClickListener());
        this.chinaRadio.setOnClickListener(new ChinaClickListener());
        this.krRadio.setOnClickListener(new KoreaClickListener());
        this.vnRadio.setOnClickListener(new VietnamClickListener());
        this.twRadio.setOnClickListener(new TaiwanClickListener());
        this.liteRadio.setOnClickListener(new LiteClickListener());
        // Restore the spinner positions saved by the accept button
        if (this.prefs.contains(Strings.decode(-96591380504438L))) {
            // Each call takes a key constant, the preference store, 0 and the spinner to update.
            // All twenty-four spinners are covered once each, the same set the accept handler
            // saves.
            SpinnerPrefs.selectSaved(-95861236064118L, this.prefs, 0, this.resolutionSpinner);
            SpinnerPrefs.selectSaved(-95693732339574L, this.prefs, 0, this.graphicsLiteSpinner);
            SpinnerPrefs.selectSaved(-95779631685494L, this.prefs, 0, this.graphicsSpinner);
            SpinnerPrefs.selectSaved(-96148998872950L, this.prefs, 0, this.fpsSpinner);
            SpinnerPrefs.selectSaved(-96204833447798L, this.prefs, 0, this.fpsChinaSpinner);
            SpinnerPrefs.selectSaved(-95998675017590L, this.prefs, 0, this.msaaSpinner);
            SpinnerPrefs.selectSaved(-96050214625142L, this.prefs, 0, this.bloomSpinner);
            SpinnerPrefs.selectSaved(-93052327452534L, this.prefs, 0, this.reflectionSpinner);
            SpinnerPrefs.selectSaved(-93112456994678L, this.prefs, 0, this.detailModeSpinner);
            SpinnerPrefs.selectSaved(-93138226798454L, this.prefs, 0, this.textureQualitySpinner);
            SpinnerPrefs.selectSaved(-92923478433654L, this.prefs, 0, this.improvementEffectsSpinner);
            SpinnerPrefs.selectSaved(-92970723073910L, this.prefs, 0, this.objectsDistanceSpinner);
            SpinnerPrefs.selectSaved(-93022262681462L, this.prefs, 0, this.foliageDistanceSpinner);
            SpinnerPrefs.selectSaved(-93370155032438L, this.prefs, 0, this.effectsQualitySpinner);
            SpinnerPrefs.selectSaved(-93438874509174L, this.prefs, 0, this.colorFormatSpinner);
            SpinnerPrefs.selectSaved(-93211241242486L, this.prefs, 0, this.shadowsSpinner);
            SpinnerPrefs.selectSaved(-93284255686518L, this.prefs, 0, this.shadowsDistanceSpinner);
            SpinnerPrefs.selectSaved(-92532636409718L, this.prefs, 0, this.movingShadowsSpinner);
            SpinnerPrefs.selectSaved(-92373722619766L, this.prefs, 0, this.stylesSpinner);
            SpinnerPrefs.selectSaved(-92416672292726L, this.prefs, 0, this.controlsSpinner);
            SpinnerPrefs.selectSaved(-92485391769462L, this.prefs, 0, this.gpuSpinner);
            SpinnerPrefs.selectSaved(-92816104251254L, this.prefs, 0, this.graphicsApiSpinner);
            SpinnerPrefs.selectSaved(-92880528760694L, this.prefs, 0, this.soundSpinner);
            SpinnerPrefs.selectSaved(-92652895494006L, this.prefs, 0, this.waterSpinner);
        }
        // This call runs before any radio has been clicked in this activity, while copyFileName is
        // still null, so it writes nothing. The accept handler calls it again after a region has
        // been chosen.
        copyAssetToExternal();
        // The on-screen back button closes the activity with finish, the same as onBackPressed
        // does.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GfxMainActivity.this.finish();
            }
        });
    }

    /**
     * Binds a spinner to a string-array resource using the app's item layout, drop-down layout and
     * popup background. A new adapter is built on each call, so calling it again for the same
     * spinner replaces its adapter.
     */
    public final void populateSpinner(Spinner spinners, int item) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, item, R.layout.ex_spinner_item);
        adapter.setDropDownViewResource(R.layout.ex_layout_spinner_style);
        spinners.setAdapter(adapter);
        spinners.setPopupBackgroundResource(R.drawable.spinner_background);
    }

    /**
     * Closes the activity with finish, the same as the back button wired in onCreate.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Handles every press of the accept button. The first valid press applies or queues the
     * settings, the press after that launches the package, and every press ends by saving all
     * spinner positions.
     */
    public class AcceptClickListener implements View.OnClickListener {
        public AcceptClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The default package name. It is kept for graphicsMode 1 and for any mode that has no
            // test below.
            String launchComponent = Strings.decode(-16533190106998L);
            // No region has been chosen yet, so only a toast is shown. The save block at the end
            // of this method still runs.
            if (!GfxMainActivity.this.optionSelected.booleanValue()) {
                ToastHelper.makeToast(GfxMainActivity.this, Strings.decode(-13780116070262L), 0, true).show();
            } else if (GfxMainActivity.this.launchStage == 1) {
                if (GfxMainActivity.this.graphicsMode == 2) {
                    launchComponent = Strings.decode(-16606204551030L);
                }
                if (GfxMainActivity.this.graphicsMode == 3) {
                    launchComponent = Strings.decode(-16979866705782L);
                }
                if (GfxMainActivity.this.graphicsMode == 4) {
                    launchComponent = Strings.decode(-16799478079350L);
                }
                if (GfxMainActivity.this.graphicsMode == 5) {
                    launchComponent = Strings.decode(-16855312654198L);
                }
                if (GfxMainActivity.this.graphicsMode == 6) {
                    launchComponent = Strings.decode(-13900375154550L);
                }
                if (GfxMainActivity.this.graphicsMode == 7) {
                    launchComponent = Strings.decode(-13999159402358L);
                }
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry. In that case nothing is stopped or started.
                Intent launchIntent = GfxMainActivity.this.getPackageManager().getLaunchIntentForPackage(launchComponent);
                if (launchIntent != null) {
                    ActivityManager am = (ActivityManager) GfxMainActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
                    // killBackgroundProcesses acts only on processes the system counts as
                    // background, and it needs the KILL_BACKGROUND_PROCESSES permission.
                    am.killBackgroundProcesses(launchComponent);
                    GfxMainActivity.this.startActivity(launchIntent);
                }
                // This toast comes after the if block, so it is shown in both cases, whether or
                // not a launch intent was found.
                ToastHelper.makeToast(GfxMainActivity.this, R.string.run_game_fail_desc, 0, true).show();
            } else if (!GfxMainActivity.this.customSettings.booleanValue() && GfxMainActivity.this.needsSetup.booleanValue()) {
                // With needsFileManager true, the dialog is shown and the button relabelled
                // without applying anything. Otherwise the settings are applied at once, without
                // the dialog.
                if (GfxMainActivity.this.needsFileManager.booleanValue()) {
                    GfxMainActivity.this.showAcceptDialog(v);
                    GfxMainActivity.this.acceptButton.setText(GfxMainActivity.this.getString(R.string.open_file_manager));
                    GfxMainActivity.this.launchStage = 1;
                } else {
                    // copyAssetToExternal runs before applySettings, now that applyMode has set
                    // copyFileName and it has a destination.
                    GfxMainActivity.this.copyAssetToExternal();
                    GfxMainActivity.applySettings(GfxMainActivity.this);
                    GfxMainActivity.this.acceptButton.setText(GfxMainActivity.this.getString(R.string.run_game));
                    GfxMainActivity.this.launchStage = 1;
                }
            } else {
                // Default first stage: the asset is copied and the dialog shown before
                // needsFileManager is checked. launchStage becomes 1 on both paths.
                GfxMainActivity.this.copyAssetToExternal();
                GfxMainActivity.this.showAcceptDialog(v);
                GfxMainActivity.this.launchStage = 1;
                if (GfxMainActivity.this.needsFileManager.booleanValue()) {
                    GfxMainActivity.this.acceptButton.setText(GfxMainActivity.this.getString(R.string.open_file_manager));
                } else {
                    // copyAssetToExternal always copies the same asset to the same path, so this
                    // second call overwrites the file with identical content.
                    GfxMainActivity.this.copyAssetToExternal();
                    GfxMainActivity.applySettings(GfxMainActivity.this);
                    GfxMainActivity.this.acceptButton.setText(GfxMainActivity.this.getString(R.string.run_game));
                }
            }
            // Runs after every branch above, including the toast-only one, so each press stores
            // the current positions. Any exception is swallowed, and then nothing is stored,
            // because apply is the last call.
            try {
                SharedPreferences.Editor editor = GfxMainActivity.this.prefs.edit();
                editor.putInt(Strings.decode(-95332955086710L), GfxMainActivity.this.resolutionSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-95152566460278L), GfxMainActivity.this.graphicsLiteSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-95238465806198L), GfxMainActivity.this.graphicsSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-95573473255286L), GfxMainActivity.this.fpsSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-95629307830134L), GfxMainActivity.this.fpsChinaSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-95423149399926L), GfxMainActivity.this.msaaSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-95474689007478L), GfxMainActivity.this.bloomSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-94710184828790L), GfxMainActivity.this.reflectionSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-94735954632566L), GfxMainActivity.this.detailModeSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-94796084174710L), GfxMainActivity.this.textureQualitySpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-94821853978486L), GfxMainActivity.this.improvementEffectsSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-94594220711798L), GfxMainActivity.this.objectsDistanceSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-94645760319350L), GfxMainActivity.this.foliageDistanceSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-94993652670326L), GfxMainActivity.this.effectsQualitySpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-95062372147062L), GfxMainActivity.this.colorFormatSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-94834738880374L), GfxMainActivity.this.stylesSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-94912048291702L), GfxMainActivity.this.shadowsSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-96359452270454L), GfxMainActivity.this.shadowsDistanceSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-96432466714486L), GfxMainActivity.this.movingShadowsSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-96273552924534L), GfxMainActivity.this.controlsSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-96342272401270L), GfxMainActivity.this.gpuSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-96638625144694L), GfxMainActivity.this.graphicsApiSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-96737409392502L), GfxMainActivity.this.soundSpinner.getSelectedItemPosition());
                editor.putInt(Strings.decode(-96509776125814L), GfxMainActivity.this.waterSpinner.getSelectedItemPosition());
                // The key depends on customSettings: a true value is stored under one key and a
                // false value under another. The stored value is customSettings itself.
                editor.putBoolean(GfxMainActivity.this.customSettings.booleanValue() ? Strings.decode(-96557020766070L) : Strings.decode(-96574200635254L), GfxMainActivity.this.customSettings.booleanValue());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, without reporting a failure.
                editor.apply();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows a new dialog with the accept text and a Lottie animation, and closes it when the
     * animation ends.
     */
    public void showAcceptDialog(View v) {
        this.acceptDialog = new Dialog(this);
        this.acceptDialog.setContentView(R.layout.gfx_dialog_apply);
        // These lookups go through the dialog, because the views belong to the dialog's layout and
        // not to the activity's.
        LottieAnimationView animationView = (LottieAnimationView) this.acceptDialog.findViewById(R.id.lottieAcceptAdv);
        final TextView textAccept = (TextView) this.acceptDialog.findViewById(R.id.tvAccept);
        textAccept.setText(R.string.accept_run);
        // If the animation is set in its layout to repeat forever, onAnimationEnd never arrives,
        // and the dialog stays open until it is closed some other way.
        animationView.playAnimation();
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            // At the end, the text switches to done and the dialog held in acceptDialog is
            // dismissed straight after.
            @Override
            public void onAnimationEnd(Animator animation) {
                textAccept.setText(R.string.done);
                GfxMainActivity.this.acceptDialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        };
        animationView.addAnimatorListener(listener);
        this.acceptDialog.show();
    }

    /**
     * region is the radio number from 1 to 6. Regions 1 to 5 store it in graphicsMode; lite (6)
     * stores 7, the mode of the lite path in applySettings. Any other value only applies the reset
     * below and changes nothing else.
     */
    public static void applyMode(GfxMainActivity mode, int region) {
        // Reset step shared by every region. It re-enables the preset and graphics-API spinners
        // and shows the layouts again, so nothing that an earlier click hid or locked carries
        // over, such as the lite hiding or the API-level lock. 0 is View.VISIBLE and 8 is
        // View.GONE.
        mode.graphicsSpinner.setEnabled(true);
        mode.graphicsSpinner.setClickable(true);
        mode.graphicsApiSpinner.setEnabled(true);
        mode.graphicsApiSpinner.setClickable(true);
        mode.antiAliasingLayout.setVisibility(0);
        mode.stylesLayout.setVisibility(0);
        mode.movingShadowsLayout.setVisibility(0);
        mode.textureQualityLayout.setVisibility(0);
        mode.colorFormatSpinner.setVisibility(0);
        mode.detailModeSpinner.setVisibility(0);
        mode.lightEffectsLayout.setVisibility(0);
        // soundQualityLayout is not part of this reset. showFullLayouts shows it again for regions
        // 1 to 5, and the default case leaves it as it was.
        mode.soundSpinner.setVisibility(0);
        mode.waterReflectionLayout.setVisibility(0);
        mode.controlsSpinner.setVisibility(0);
        mode.graphicsLayout.setVisibility(0);
        // By default the lite preset layout and the China FPS layout are hidden. The cases below
        // switch them where needed.
        mode.graphicsLiteLayout.setVisibility(8);
        mode.colorFormatLayout.setVisibility(0);
        mode.detailModeLayout.setVisibility(0);
        mode.fpsLayout.setVisibility(0);
        mode.fpsChinaLayout.setVisibility(8);
        // Each region case checks its own radio and clears the others, sets the path fields and
        // graphicsMode, chooses the FPS layout, and then calls showFullLayouts.
        switch (region) {
            case 1:
                mode.googlePlayRadio.setChecked(true);
                mode.chinaRadio.setChecked(false);
                mode.krRadio.setChecked(false);
                mode.vnRadio.setChecked(false);
                mode.liteRadio.setChecked(false);
                mode.twRadio.setChecked(false);
                // These names are appended to the storage root by the path helpers. configFileName
                // feeds writeConfigEntry, outputFileName the FPS asset copies, assetTargetPath the
                // sound copies, copyFileName copyAssetToExternal, dataDirectory the folder made by
                // copyAssetTo, and engineFolder the existence check in the sound step.
                mode.configFileName = Strings.decode(-92734499872630L);
                mode.secondaryFileName = Strings.decode(-94327932739446L);
                mode.dataDirectory = Strings.decode(-93954270584694L);
                mode.assetTargetPath = Strings.decode(-99550612971382L);
                mode.outputFileName = Strings.decode(-98970792386422L);
                mode.copyFileName = Strings.decode(-100809038389110L);
                mode.engineFolder = Strings.decode(-101002311917430L);
                mode.graphicsMode = 1;
                mode.fpsLayout.setVisibility(0);
                mode.fpsChinaLayout.setVisibility(8);
                // On API level 24 or lower, the graphics-API spinner is forced to position 1 and
                // locked. The reset at the top of this method undoes the lock on the next radio
                // click.
                if (Build.VERSION.SDK_INT <= 24) {
                    mode.graphicsApiSpinner.setSelection(1);
                    mode.graphicsApiSpinner.setEnabled(false);
                    mode.graphicsApiSpinner.setClickable(false);
                }
                // Undoes the hiding done by the lite case for this region, including
                // soundQualityLayout, which the reset does not touch.
                mode.showFullLayouts();
                // The value is autoboxed to Boolean. It marks that a region has been chosen, which
                // the accept handler requires before it does anything else.
                mode.optionSelected = true;
                if (!mode.customSettings.booleanValue() && mode.needsSetup.booleanValue()) {
                    return;
                }
                return;
            case 2:
                mode.googlePlayRadio.setChecked(false);
                mode.chinaRadio.setChecked(true);
                mode.krRadio.setChecked(false);
                mode.vnRadio.setChecked(false);
                mode.liteRadio.setChecked(false);
                mode.twRadio.setChecked(false);
                mode.configFileName = Strings.decode(-100443966168950L);
                mode.secondaryFileName = Strings.decode(-97699482066806L);
                mode.dataDirectory = Strings.decode(-97076711808886L);
                mode.assetTargetPath = Strings.decode(-98884893040502L);
                mode.outputFileName = Strings.decode(-98330842259318L);
                mode.copyFileName = Strings.decode(-104318026669942L);
                mode.engineFolder = Strings.decode(-103781155757942L);
                mode.graphicsMode = 2;
                // This region shows the China FPS spinner instead of the normal one. applySettings
                // reads fpsChinaSpinner in mode 2 and does not call applyFpsLimit.
                mode.fpsLayout.setVisibility(8);
                mode.fpsChinaLayout.setVisibility(0);
                if (Build.VERSION.SDK_INT <= 24) {
                    mode.graphicsApiSpinner.setSelection(1);
                    mode.graphicsApiSpinner.setEnabled(false);
                    mode.graphicsApiSpinner.setClickable(false);
                }
                mode.showFullLayouts();
                mode.optionSelected = true;
                if (!mode.customSettings.booleanValue() && mode.needsSetup.booleanValue()) {
                    return;
                }
                return;
            case 3:
                mode.googlePlayRadio.setChecked(false);
                mode.chinaRadio.setChecked(false);
                mode.krRadio.setChecked(true);
                mode.vnRadio.setChecked(false);
                mode.liteRadio.setChecked(false);
                mode.twRadio.setChecked(false);
                mode.configFileName = Strings.decode(-105447603068790L);
                mode.secondaryFileName = Strings.decode(-104588609609590L);
                mode.dataDirectory = Strings.decode(-101728161390454L);
                mode.assetTargetPath = Strings.decode(-101298664660854L);
                mode.outputFileName = Strings.decode(-101564952633206L);
                mode.copyFileName = Strings.decode(-103115435827062L);
                mode.engineFolder = Strings.decode(-102539910209398L);
                mode.graphicsMode = 3;
                mode.fpsLayout.setVisibility(0);
                mode.fpsChinaLayout.setVisibility(8);
                if (Build.VERSION.SDK_INT <= 24) {
                    mode.graphicsApiSpinner.setSelection(1);
                    mode.graphicsApiSpinner.setEnabled(false);
                    mode.graphicsApiSpinner.setClickable(false);
                }
                mode.showFullLayouts();
                mode.optionSelected = true;
                if (!mode.customSettings.booleanValue() && mode.needsSetup.booleanValue()) {
                    return;
                }
                return;
            case 4:
                mode.googlePlayRadio.setChecked(false);
                mode.chinaRadio.setChecked(false);
                mode.krRadio.setChecked(false);
                mode.vnRadio.setChecked(true);
                mode.liteRadio.setChecked(false);
                mode.twRadio.setChecked(false);
                mode.configFileName = Strings.decode(-73656255143798L);
                mode.secondaryFileName = Strings.decode(-73067844624246L);
                mode.dataDirectory = Strings.decode(-74635507687286L);
                mode.assetTargetPath = Strings.decode(-73926838083446L);
                mode.outputFileName = Strings.decode(-71165174112118L);
                mode.copyFileName = Strings.decode(-70546698821494L);
                mode.engineFolder = Strings.decode(-72165901492086L);
                mode.graphicsMode = 4;
                mode.fpsLayout.setVisibility(0);
                mode.fpsChinaLayout.setVisibility(8);
                if (Build.VERSION.SDK_INT <= 24) {
                    mode.graphicsApiSpinner.setSelection(1);
                    mode.graphicsApiSpinner.setEnabled(false);
                    mode.graphicsApiSpinner.setClickable(false);
                }
                mode.showFullLayouts();
                mode.optionSelected = true;
                if (!mode.customSettings.booleanValue() && mode.needsSetup.booleanValue()) {
                    return;
                }
                return;
            case 5:
                mode.googlePlayRadio.setChecked(false);
                mode.chinaRadio.setChecked(false);
                mode.krRadio.setChecked(false);
                mode.vnRadio.setChecked(false);
                mode.twRadio.setChecked(true);
                mode.liteRadio.setChecked(false);
                mode.configFileName = Strings.decode(-82211829997430L);
                mode.secondaryFileName = Strings.decode(-81906887319414L);
                mode.dataDirectory = Strings.decode(-83448780578678L);
                mode.assetTargetPath = Strings.decode(-82473823002486L);
                mode.outputFileName = Strings.decode(-79961267134326L);
                mode.copyFileName = Strings.decode(-79351381778294L);
                mode.engineFolder = Strings.decode(-79570425110390L);
                mode.graphicsMode = 5;
                mode.fpsLayout.setVisibility(0);
                mode.fpsChinaLayout.setVisibility(8);
                if (Build.VERSION.SDK_INT <= 24) {
                    mode.graphicsApiSpinner.setSelection(1);
                    mode.graphicsApiSpinner.setEnabled(false);
                    mode.graphicsApiSpinner.setClickable(false);
                }
                mode.showFullLayouts();
                mode.optionSelected = true;
                if (!mode.customSettings.booleanValue() && mode.needsSetup.booleanValue()) {
                    return;
                }
                return;
            case 6:
                mode.googlePlayRadio.setChecked(false);
                mode.chinaRadio.setChecked(false);
                mode.krRadio.setChecked(false);
                mode.vnRadio.setChecked(false);
                mode.twRadio.setChecked(false);
                mode.liteRadio.setChecked(true);
                // Lite sets no dataDirectory, secondaryFileName or engineFolder. Of these its path
                // (mode 7) reads only dataDirectory, in copyAssetTo, which makes no folder while it
                // is unset.
                mode.configFileName = Strings.decode(-74940450365302L);
                mode.assetTargetPath = Strings.decode(-76585422839670L);
                mode.outputFileName = Strings.decode(-76813056106358L);
                mode.copyFileName = Strings.decode(-76194580815734L);
                // The value is 7, not 6: applySettings sends mode 7 to its lite branch, and
                // applyFpsLimit uses its lite keys for it.
                mode.graphicsMode = 7;
                mode.fpsLayout.setVisibility(0);
                mode.fpsChinaLayout.setVisibility(8);
                // Lite does not call showFullLayouts. It sets its own visibility below, showing
                // the lite preset layout instead of the full one and hiding most of the option
                // layouts.
                mode.optionSelected = true;
                mode.graphicsLayout.setVisibility(8);
                mode.graphicsLiteLayout.setVisibility(0);
                // Unlike cases 1 to 5, no API-level lock is applied here, so the graphics-API
                // spinner stays usable on every API level.
                mode.graphicsApiSpinner.setEnabled(true);
                mode.graphicsApiSpinner.setClickable(true);
                mode.stylesLayout.setVisibility(8);
                mode.movingShadowsLayout.setVisibility(8);
                mode.textureQualityLayout.setVisibility(8);
                mode.colorFormatLayout.setVisibility(8);
                mode.detailModeLayout.setVisibility(8);
                mode.lightEffectsLayout.setVisibility(8);
                mode.soundQualityLayout.setVisibility(8);
                mode.waterReflectionLayout.setVisibility(8);
                return;
            default:
                return;
        }
    }

    /**
     * Shows the full-preset layout and every option layout, and hides the lite one. Region cases 1
     * to 5 use it to undo what the lite case hides.
     */
    public final void showFullLayouts() {
        this.graphicsLayout.setVisibility(0);
        this.graphicsLiteLayout.setVisibility(8);
        this.stylesLayout.setVisibility(0);
        this.movingShadowsLayout.setVisibility(0);
        this.textureQualityLayout.setVisibility(0);
        this.colorFormatLayout.setVisibility(0);
        this.detailModeLayout.setVisibility(0);
        this.lightEffectsLayout.setVisibility(0);
        this.soundQualityLayout.setVisibility(0);
        this.waterReflectionLayout.setVisibility(0);
    }

    /**
     * The radio listeners hold no state of their own; each forwards a fixed number to applyMode,
     * here 1.
     */
    public class GooglePlayClickListener implements View.OnClickListener {
        public GooglePlayClickListener() {
        }

        @Override
        public void onClick(View v) {
            GfxMainActivity.applyMode(GfxMainActivity.this, 1);
        }
    }

    /**
     * Number 2. For this region applyMode also swaps the normal FPS layout for the China one.
     */
    public class ChinaClickListener implements View.OnClickListener {
        public ChinaClickListener() {
        }

        @Override
        public void onClick(View v) {
            GfxMainActivity.applyMode(GfxMainActivity.this, 2);
        }
    }

    /**
     * Number 3, which applyMode handles like 1 apart from its own file names and graphicsMode
     * value.
     */
    public class KoreaClickListener implements View.OnClickListener {
        public KoreaClickListener() {
        }

        @Override
        public void onClick(View v) {
            GfxMainActivity.applyMode(GfxMainActivity.this, 3);
        }
    }

    /**
     * Number 4, handled like 1 apart from its file names and graphicsMode value.
     */
    public class VietnamClickListener implements View.OnClickListener {
        public VietnamClickListener() {
        }

        @Override
        public void onClick(View v) {
            GfxMainActivity.applyMode(GfxMainActivity.this, 4);
        }
    }

    /**
     * Number 5, handled like 1 apart from its file names and graphicsMode value.
     */
    public class TaiwanClickListener implements View.OnClickListener {
        public TaiwanClickListener() {
        }

        @Override
        public void onClick(View v) {
            GfxMainActivity.applyMode(GfxMainActivity.this, 5);
        }
    }

    /**
     * Number 6, which applyMode stores as graphicsMode 7 and treats as the lite edition.
     */
    public class LiteClickListener implements View.OnClickListener {
        public LiteClickListener() {
        }

        @Override
        public void onClick(View v) {
            GfxMainActivity.applyMode(GfxMainActivity.this, 6);
        }
    }

    /**
     * Enables the shadow, detail-mode and texture spinners that the chosen graphics preset allows.
     * It only enables, except for moving shadows, which presets 0 and 1 reset to position 0 and
     * lock. Disabling the shadows spinner itself is left to the reflection listener.
     */
    public class GraphicsPresetListener implements AdapterView.OnItemSelectedListener {
        public GraphicsPresetListener() {
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
            // The position is read from the spinner instead of from pos. Both hold the new
            // selection when the event fires.
            int position = GfxMainActivity.this.graphicsSpinner.getSelectedItemPosition();
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position != 3) {
                            // Presets above 4, and -1 when nothing is selected, return here before
                            // textureQualitySpinner is touched.
                            if (position != 4) {
                                return;
                            }
                            // Presets 2, 3 and 4 all reach the shared block after this chain.
                            // Shadows are enabled only if reflection is not at position 0, but
                            // shadow distance and moving shadows are enabled without that check.
                            if (GfxMainActivity.this.reflectionSpinner.getSelectedItemPosition() != 0) {
                                GfxMainActivity.this.shadowsSpinner.setEnabled(true);
                                GfxMainActivity.this.shadowsSpinner.setClickable(true);
                            }
                        } else if (GfxMainActivity.this.reflectionSpinner.getSelectedItemPosition() != 0) {
                            GfxMainActivity.this.shadowsSpinner.setEnabled(true);
                            GfxMainActivity.this.shadowsSpinner.setClickable(true);
                        }
                    } else if (GfxMainActivity.this.reflectionSpinner.getSelectedItemPosition() != 0) {
                        GfxMainActivity.this.shadowsSpinner.setEnabled(true);
                        GfxMainActivity.this.shadowsSpinner.setClickable(true);
                    }
                    GfxMainActivity.this.shadowsDistanceSpinner.setEnabled(true);
                    GfxMainActivity.this.shadowsDistanceSpinner.setClickable(true);
                    GfxMainActivity.this.movingShadowsSpinner.setEnabled(true);
                    GfxMainActivity.this.movingShadowsSpinner.setClickable(true);
                } else {
                    // Preset 1: shadows, and shadow distance when shadows are on, are enabled only
                    // if reflection is not at position 0. Moving shadows are reset to 0 and
                    // locked.
                    if (GfxMainActivity.this.reflectionSpinner.getSelectedItemPosition() != 0) {
                        GfxMainActivity.this.shadowsSpinner.setEnabled(true);
                        GfxMainActivity.this.shadowsSpinner.setClickable(true);
                        if (GfxMainActivity.this.shadowsSpinner.getSelectedItemPosition() != 0) {
                            GfxMainActivity.this.shadowsDistanceSpinner.setEnabled(true);
                            GfxMainActivity.this.shadowsDistanceSpinner.setClickable(true);
                        }
                    }
                    GfxMainActivity.this.movingShadowsSpinner.setSelection(0);
                    GfxMainActivity.this.movingShadowsSpinner.setEnabled(false);
                    GfxMainActivity.this.movingShadowsSpinner.setClickable(false);
                }
                GfxMainActivity.this.detailModeSpinner.setEnabled(true);
                GfxMainActivity.this.detailModeSpinner.setClickable(true);
            } else {
                // Preset 0 applies the same rules as preset 1 and also enables detail mode.
                if (GfxMainActivity.this.reflectionSpinner.getSelectedItemPosition() != 0) {
                    GfxMainActivity.this.shadowsSpinner.setEnabled(true);
                    GfxMainActivity.this.shadowsSpinner.setClickable(true);
                    if (GfxMainActivity.this.shadowsSpinner.getSelectedItemPosition() != 0) {
                        GfxMainActivity.this.shadowsDistanceSpinner.setEnabled(true);
                        GfxMainActivity.this.shadowsDistanceSpinner.setClickable(true);
                    }
                }
                GfxMainActivity.this.detailModeSpinner.setEnabled(true);
                GfxMainActivity.this.detailModeSpinner.setClickable(true);
                GfxMainActivity.this.movingShadowsSpinner.setSelection(0);
                GfxMainActivity.this.movingShadowsSpinner.setEnabled(false);
                GfxMainActivity.this.movingShadowsSpinner.setClickable(false);
            }
            // Reached for presets 0 to 4 only, because the earlier return skips it for every other
            // position.
            GfxMainActivity.this.textureQualitySpinner.setEnabled(true);
            GfxMainActivity.this.textureQualitySpinner.setClickable(true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Keeps shadow distance and moving shadows in line with the shadows choice. Position 0 resets
     * both to 0 and locks them. Higher positions enable distance only when reflection is not at
     * position 0.
     */
    public class ShadowsSpinnerListener implements AdapterView.OnItemSelectedListener {
        public ShadowsSpinnerListener() {
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
            int position = GfxMainActivity.this.shadowsSpinner.getSelectedItemPosition();
            if (position == 0) {
                GfxMainActivity.this.shadowsDistanceSpinner.setSelection(0);
                GfxMainActivity.this.shadowsDistanceSpinner.setEnabled(false);
                GfxMainActivity.this.shadowsDistanceSpinner.setClickable(false);
                GfxMainActivity.this.movingShadowsSpinner.setSelection(0);
                GfxMainActivity.this.movingShadowsSpinner.setEnabled(false);
                GfxMainActivity.this.movingShadowsSpinner.setClickable(false);
            } else if (position == 1) {
                if (GfxMainActivity.this.reflectionSpinner.getSelectedItemPosition() != 0) {
                    GfxMainActivity.this.shadowsDistanceSpinner.setEnabled(true);
                    GfxMainActivity.this.shadowsDistanceSpinner.setClickable(true);
                    // Example: shadows at 1 with preset 4, which is above 3, resets moving shadows
                    // to 0 and locks it. With preset 2, moving shadows is left as it was.
                    if (GfxMainActivity.this.graphicsSpinner.getSelectedItemPosition() > 3) {
                        GfxMainActivity.this.movingShadowsSpinner.setSelection(0);
                        GfxMainActivity.this.movingShadowsSpinner.setEnabled(false);
                        GfxMainActivity.this.movingShadowsSpinner.setClickable(false);
                    }
                }
            } else if (position == 2 || position == 3 || position == 4 || position == 5) {
                if (GfxMainActivity.this.reflectionSpinner.getSelectedItemPosition() != 0) {
                    GfxMainActivity.this.shadowsDistanceSpinner.setEnabled(true);
                    GfxMainActivity.this.shadowsDistanceSpinner.setClickable(true);
                    if (GfxMainActivity.this.graphicsSpinner.getSelectedItemPosition() > 3) {
                        GfxMainActivity.this.movingShadowsSpinner.setEnabled(true);
                        GfxMainActivity.this.movingShadowsSpinner.setClickable(true);
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Reflection at position 0 cascades: shadows, shadow distance and moving shadows are all reset
     * to 0 and locked. Positions 1 and 2 unlock shadows, and when shadows are on they also unlock
     * distance and, for presets above 3, moving shadows.
     */
    public class ReflectionSpinnerListener implements AdapterView.OnItemSelectedListener {
        public ReflectionSpinnerListener() {
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
            int position = GfxMainActivity.this.reflectionSpinner.getSelectedItemPosition();
            if (position == 0) {
                // A spinner reports a setSelection change to its own listener, so resetting
                // shadows here can also run ShadowsSpinnerListener for position 0.
                GfxMainActivity.this.shadowsSpinner.setSelection(0);
                GfxMainActivity.this.shadowsSpinner.setEnabled(false);
                GfxMainActivity.this.shadowsSpinner.setClickable(false);
                GfxMainActivity.this.shadowsDistanceSpinner.setSelection(0);
                GfxMainActivity.this.shadowsDistanceSpinner.setEnabled(false);
                GfxMainActivity.this.shadowsDistanceSpinner.setClickable(false);
                GfxMainActivity.this.movingShadowsSpinner.setSelection(0);
                GfxMainActivity.this.movingShadowsSpinner.setEnabled(false);
                GfxMainActivity.this.movingShadowsSpinner.setClickable(false);
            } else if (position == 1 || position == 2) {
                GfxMainActivity.this.shadowsSpinner.setEnabled(true);
                GfxMainActivity.this.shadowsSpinner.setClickable(true);
                if (GfxMainActivity.this.shadowsSpinner.getSelectedItemPosition() != 0) {
                    GfxMainActivity.this.shadowsDistanceSpinner.setEnabled(true);
                    GfxMainActivity.this.shadowsDistanceSpinner.setClickable(true);
                    if (GfxMainActivity.this.graphicsSpinner.getSelectedItemPosition() > 3) {
                        GfxMainActivity.this.movingShadowsSpinner.setEnabled(true);
                        GfxMainActivity.this.movingShadowsSpinner.setClickable(true);
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Writes every spinner choice into the selected edition's files. graphicsMode picks the
     * branch: 1 to 6 use the full option set with inline keys, 7 uses the lite presets and the
     * apply helpers, and any other value does nothing. In both branches the header passes come
     * first, then FPS, then resolution, then the other options.
     */
    public static void applySettings(GfxMainActivity st) {
        int i = st.graphicsMode;
        if (i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6) {
            // touchControls is refreshed first, because the FPS steps below read it to decide
            // whether to copy their asset.
            st.updateTouchControls();
            int selectedItem = st.graphicsSpinner.getSelectedItemPosition();
            // The header is chosen from the preset and the mode. Mode 2 has its own header for
            // each preset, and preset 4 has a separate one for mode 6. Example: preset 2 in mode 3
            // uses the shared preset-2 header, while preset 2 in mode 2 uses the mode-2 header.
            String presetHeader = null;
            if (selectedItem == 0) {
                int mode = st.graphicsMode;
                if (mode == 1 || mode == 3 || mode == 4 || mode == 5 || mode == 6) {
                    presetHeader = Strings.decode(-228730344333174L);
                } else if (mode == 2) {
                    presetHeader = Strings.decode(-237672466243446L);
                }
            } else if (selectedItem == 1) {
                int mode = st.graphicsMode;
                if (mode == 1 || mode == 3 || mode == 4 || mode == 5 || mode == 6) {
                    presetHeader = Strings.decode(-212014331617142L);
                } else if (mode == 2) {
                    presetHeader = Strings.decode(-220999403200374L);
                }
            } else if (selectedItem == 2) {
                int mode = st.graphicsMode;
                if (mode == 1 || mode == 3 || mode == 4 || mode == 5 || mode == 6) {
                    presetHeader = Strings.decode(-264893968965494L);
                } else if (mode == 2) {
                    presetHeader = Strings.decode(-273329284734838L);
                }
            } else if (selectedItem == 3) {
                int mode = st.graphicsMode;
                if (mode == 1 || mode == 3 || mode == 4 || mode == 5 || mode == 6) {
                    presetHeader = Strings.decode(-246855106322294L);
                } else if (mode == 2) {
                    presetHeader = Strings.decode(-256072106139510L);
                }
            } else if (selectedItem == 4) {
                int mode = st.graphicsMode;
                if (mode == 1 || mode == 3 || mode == 4 || mode == 5) {
                    presetHeader = Strings.decode(-159220593614710L);
                } else if (mode == 2) {
                    presetHeader = Strings.decode(-167338081804150L);
                } else if (mode == 6) {
                    presetHeader = Strings.decode(-140855313457014L);
                }
            }
            // With no header chosen (preset positions above 4, or a mode with no header for that
            // preset), the file is not reshaped and no resolution value is read from it.
            if (presetHeader != null) {
                // Put the preset header in front of the section that follows it in the config file
                try {
                    // available() is used as the file size, the whole file is read in one call,
                    // and new String decodes it with the default charset, which is UTF-8 on
                    // Android.
                    FileInputStream fin = new FileInputStream(st.getConfigFilePath());
                    byte[] buffer = new byte[fin.available()];
                    fin.read(buffer);
                    fin.close();
                    String fileText = new String(buffer);
                    if (fileText.contains(Strings.decode(-88383698001782L))) {
                        // Keeps only the text from the first index of one marker up to the first
                        // index of another, dropping everything before and after. If either marker
                        // is missing or they are out of order, substring throws before the output
                        // stream is opened, so the file is left unchanged.
                        String section = fileText.substring(fileText.indexOf(Strings.decode(-88422352707446L)),
                                fileText.indexOf(Strings.decode(-88495367151478L)));
                        // Opening the output stream truncates the file, so it is opened only after
                        // the new text has been fully built.
                        FileOutputStream outputworkStream = new FileOutputStream(st.getConfigFilePath());
                        outputworkStream.write((presetHeader + Strings.decode(-88345043296118L) + section).getBytes());
                        outputworkStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same again, and remember the current resolution value found in the file
                try {
                    // The second pass reads the file as the first pass left it, so on success it
                    // sees the header the first pass added.
                    FileInputStream fin = new FileInputStream(st.getConfigFilePath());
                    byte[] buffer = new byte[fin.available()];
                    fin.read(buffer);
                    fin.close();
                    String fileText = new String(buffer);
                    if (fileText.contains(Strings.decode(-88370813099894L))) {
                        // Here the section runs from the marker to the end of the file, so this
                        // pass drops only the text before the marker.
                        String section = fileText.substring(fileText.indexOf(Strings.decode(-89749497601910L)));
                        String marker = Strings.decode(-89856871784310L);
                        if (section.contains(marker)) {
                            // The entry ends at the last closing string within 120 characters of
                            // its start, capped at the section's end. Example: a start of 300 with
                            // the last closing string at offset 45 of that window gives the entry
                            // as characters 300 to 344. With no closing string in the window, the
                            // end becomes start - 1, substring throws, and neither resolutionValue
                            // nor the file changes.
                            int start = section.indexOf(marker);
                            String entry = section.substring(start,
                                    section.substring(start, Math.min(start + 120, section.length())).lastIndexOf(Strings.decode(-90140339625846L)) + start);
                            if (entry.contains(marker)) {
                                // The marker is swapped for a fixed string, and then two
                                // replaceAll calls follow. replaceAll treats its first argument as
                                // a regular expression, not as plain text.
                                st.resolutionValue = entry.replace(marker, Strings.decode(-90144634593142L))
                                        .replaceAll(Strings.decode(-89899821457270L), Strings.decode(-89891231522678L))
                                        .replaceAll(Strings.decode(-89886936555382L), Strings.decode(-89912706359158L));
                            }
                        }
                        // The rewrite is header, separator and everything from the section marker
                        // on. It runs even when no resolution entry was found in the section.
                        FileOutputStream outputworkStream = new FileOutputStream(st.getConfigFilePath());
                        outputworkStream.write((presetHeader + Strings.decode(-89908411391862L) + section).getBytes());
                        outputworkStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Inside this branch, only mode 2 passes this test and takes the China FPS path. Modes
            // 1 and 3 to 6 use applyFpsLimit instead.
            int mode = st.graphicsMode;
            if (mode != 1 && mode != 3 && mode != 4 && mode != 5 && mode != 6) {
                // Nine key strings and the FPS key are built once here and shared by every China
                // FPS position below.
                String chinaKey1 = Strings.decode(-90514001780598L);
                String chinaKey2 = Strings.decode(-91974290661238L);
                String chinaKey3 = Strings.decode(-92060190007158L);
                String chinaKey4 = Strings.decode(-91871211446134L);
                String chinaKey5 = Strings.decode(-92227693731702L);
                String chinaKey6 = Strings.decode(-92313593077622L);
                String chinaKey7 = Strings.decode(-92150384320374L);
                String chinaKey8 = Strings.decode(-91467484520310L);
                String chinaKey9 = Strings.decode(-91368700272502L);
                String chinaFpsKey = Strings.decode(-91536203997046L);
                // Position 0 writes nothing. Positions 1 to 4 each run two replaceThree calls, one
                // writeThree call and one entry with their own values, and position 5 runs only
                // the writeThree call and the entry. Each written position then copies an asset to
                // the output file unless touch controls are on.
                int chinaFps = st.fpsChinaSpinner.getSelectedItemPosition();
                if (chinaFps == 1) {
                    if (st.graphicsMode == 2) {
                        // Each ConfigEdits call takes a value constant, this activity and a key,
                        // repeated for three pairs. The keys are the chinaKey strings built above.
                        ConfigEdits.replaceThree(-88688640679798L, st, chinaKey1, -88710115516278L, chinaKey2, -88731590352758L, chinaKey3);
                        ConfigEdits.replaceThree(-88718705450870L, st, chinaKey4, -88740180287350L, chinaKey5, -88761655123830L, chinaKey6);
                        ConfigEdits.writeThree(-88783129960310L, st, chinaKey7, -88521136955254L, chinaKey8, -88534021857142L, chinaKey9);
                        st.writeConfigEntry(chinaFpsKey, Strings.decode(-88546906759030L));
                        if (!st.touchControls) {
                            st.copyAssetTo(Strings.decode(-88594151399286L), st.getOutputFilePath());
                        }
                    }
                } else if (chinaFps == 2) {
                    if (st.graphicsMode == 2) {
                        ConfigEdits.replaceThree(-88611331268470L, st, chinaKey1, -88598446366582L, chinaKey2, -88619921203062L, chinaKey3);
                        ConfigEdits.replaceThree(-88641396039542L, st, chinaKey4, -88937748782966L, chinaKey5, -88924863881078L, chinaKey6);
                        ConfigEdits.writeThree(-88946338717558L, st, chinaKey7, -88959223619446L, chinaKey8, -89006468259702L, chinaKey9);
                        st.writeConfigEntry(chinaFpsKey, Strings.decode(-89019353161590L));
                        if (!st.touchControls) {
                            st.copyAssetTo(Strings.decode(-89032238063478L), st.getOutputFilePath());
                        }
                    }
                } else if (chinaFps == 3) {
                    if (st.graphicsMode == 2) {
                        ConfigEdits.replaceThree(-89049417932662L, st, chinaKey1, -88796014862198L, chinaKey2, -88817489698678L, chinaKey3);
                        ConfigEdits.replaceThree(-88804604796790L, st, chinaKey4, -88826079633270L, chinaKey5, -88847554469750L, chinaKey6);
                        ConfigEdits.writeThree(-88869029306230L, st, chinaKey7, -88881914208118L, chinaKey8, -88894799110006L, chinaKey9);
                        st.writeConfigEntry(chinaFpsKey, Strings.decode(-88907684011894L));
                        if (!st.touchControls) {
                            st.copyAssetTo(Strings.decode(-88130294931318L), st.getOutputFilePath());
                        }
                    }
                } else if (chinaFps == 4) {
                    if (st.graphicsMode == 2) {
                        ConfigEdits.replaceThree(-88147474800502L, st, chinaKey1, -88134589898614L, chinaKey2, -88156064735094L, chinaKey3);
                        ConfigEdits.replaceThree(-88177539571574L, st, chinaKey4, -88199014408054L, chinaKey5, -88186129506166L, chinaKey6);
                        ConfigEdits.writeThree(-88207604342646L, st, chinaKey7, -88229079179126L, chinaKey8, -87975676108662L, chinaKey9);
                        st.writeConfigEntry(chinaFpsKey, Strings.decode(-87962791206774L));
                        if (!st.touchControls) {
                            st.copyAssetTo(Strings.decode(-87984266043254L), st.getOutputFilePath());
                        }
                    }
                } else if (chinaFps == 5 && st.graphicsMode == 2) {
                    ConfigEdits.writeThree(-88005740879734L, st, chinaKey7, -88027215716214L, chinaKey8, -88014330814326L, chinaKey9);
                    st.writeConfigEntry(chinaFpsKey, Strings.decode(-88035805650806L));
                    if (!st.touchControls) {
                        st.copyAssetTo(Strings.decode(-88057280487286L), st.getOutputFilePath());
                    }
                }
            } else {
                st.applyFpsLimit();
            }
            // Resolution positions 1 to 10 write a fixed value and position 0 is handled as
            // described below. Any other position writes nothing.
            String scaleBaseline = Strings.decode(-187279614959478L);
            switch (st.resolutionSpinner.getSelectedItemPosition()) {
                case 0:
                    // Position 0 writes back the value read from the file in the header step
                    // instead of a fixed scale; with none read, the file keeps its value.
                    if (st.resolutionValue != null) {
                        st.writeConfigEntry(scaleBaseline, st.resolutionValue);
                    }
                    break;
                case 1:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188623939723126L));
                    break;
                case 2:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188654004494198L));
                    break;
                case 3:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188993306910582L));
                    break;
                case 4:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-189023371681654L));
                    break;
                case 5:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-189044846518134L));
                    break;
                case 6:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-189074911289206L));
                    break;
                case 7:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-189104976060278L));
                    break;
                case 8:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188860162924406L));
                    break;
                case 9:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188924587433846L));
                    break;
                case 10:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188954652204918L));
                    break;
                default:
                    break;
            }
            // Shadow positions 0 to 5 each set three keys through ConfigEdits.writeThree and then
            // a profile entry. No other position writes anything.
            String shadowsKey1 = Strings.decode(-178470637035382L);
            String perfGraphics = Strings.decode(-180021120229238L);
            String perfQuality = Strings.decode(-179879386308470L);
            String profileSelect = Strings.decode(-180098429640566L);
            int shadowsPosition = st.shadowsSpinner.getSelectedItemPosition();
            if (shadowsPosition == 0) {
                ConfigEdits.writeThree(-179278090887030L, st, shadowsKey1, -179299565723510L, perfGraphics, -179321040559990L, perfQuality);
                st.writeConfigEntry(profileSelect, Strings.decode(-179308155658102L));
            } else if (shadowsPosition == 1) {
                ConfigEdits.writeThree(-179329630494582L, st, shadowsKey1, -179351105331062L, perfGraphics, -179647458074486L, perfQuality);
                st.writeConfigEntry(profileSelect, Strings.decode(-179651753041782L));
            } else if (shadowsPosition == 2) {
                ConfigEdits.writeThree(-179673227878262L, st, shadowsKey1, -179694702714742L, perfGraphics, -179716177551222L, perfQuality);
                st.writeConfigEntry(profileSelect, Strings.decode(-179720472518518L));
            } else if (shadowsPosition == 3) {
                ConfigEdits.writeThree(-179741947354998L, st, shadowsKey1, -179763422191478L, perfGraphics, -179510019121014L, perfQuality);
                st.writeConfigEntry(profileSelect, Strings.decode(-179514314088310L));
            } else if (shadowsPosition == 4) {
                ConfigEdits.writeThree(-179535788924790L, st, shadowsKey1, -179557263761270L, perfGraphics, -179578738597750L, perfQuality);
                st.writeConfigEntry(profileSelect, Strings.decode(-179608803368822L));
            } else if (shadowsPosition == 5) {
                ConfigEdits.writeThree(-179630278205302L, st, shadowsKey1, -179617393303414L, perfGraphics, -176615211163510L, perfQuality);
                st.writeConfigEntry(profileSelect, Strings.decode(-176645275934582L));
            }
            // Shadow distance positions 0 to 4 each write one value, and any other position writes
            // nothing.
            String appVariantDvt = Strings.decode(-176232959074166L);
            int i2 = st.shadowsDistanceSpinner.getSelectedItemPosition();
            if (i2 == 0) {
                st.writeConfigEntry(appVariantDvt, Strings.decode(-177817802006390L));
            } else if (i2 == 1) {
                st.writeConfigEntry(appVariantDvt, Strings.decode(-177581578805110L));
            } else if (i2 == 2) {
                st.writeConfigEntry(appVariantDvt, Strings.decode(-177620233510774L));
            } else if (i2 == 3) {
                st.writeConfigEntry(appVariantDvt, Strings.decode(-177624528478070L));
            } else if (i2 == 4) {
                st.writeConfigEntry(appVariantDvt, Strings.decode(-177688952987510L));
            }
            // Moving shadows has values only for positions 0 and 1.
            String appAutoUpdate = Strings.decode(-175962376134518L);
            int movingShadowsPosition = st.movingShadowsSpinner.getSelectedItemPosition();
            if (movingShadowsPosition == 0) {
                st.writeConfigEntry(appAutoUpdate, Strings.decode(-176224369139574L));
            } else if (movingShadowsPosition == 1) {
                st.writeConfigEntry(appAutoUpdate, Strings.decode(-176245843976054L));
            }
            String deviceTierSubType = Strings.decode(-193095000678262L);
            String performanceProfile = Strings.decode(-193245324533622L);
            String initialDistance = Strings.decode(-192674093883254L);
            String viewDistance = Strings.decode(-192523770027894L);
            String lightQuality = Strings.decode(-192897432182646L);
            // Anti-aliasing positions 0 to 2 each set five keys: three through writeThree and two
            // through writeConfigEntry.
            int msaaPosition = st.msaaSpinner.getSelectedItemPosition();
            if (msaaPosition == 0) {
                ConfigEdits.writeThree(-192790058000246L, st, deviceTierSubType, -192777173098358L, performanceProfile, -192815827804022L, initialDistance);
                st.writeConfigEntry(viewDistance, Strings.decode(-189813645664118L));
                st.writeConfigEntry(lightQuality, Strings.decode(-189835120500598L));
            } else if (msaaPosition == 1) {
                ConfigEdits.writeThree(-189822235598710L, st, deviceTierSubType, -189843710435190L, performanceProfile, -189882365140854L, initialDistance);
                st.writeConfigEntry(viewDistance, Strings.decode(-189921019846518L));
                st.writeConfigEntry(lightQuality, Strings.decode(-189925314813814L));
            } else if (msaaPosition == 2) {
                ConfigEdits.writeThree(-189671911743350L, st, deviceTierSubType, -189693386579830L, performanceProfile, -189732041285494L, initialDistance);
                st.writeConfigEntry(viewDistance, Strings.decode(-189736336252790L));
                st.writeConfigEntry(lightQuality, Strings.decode(-189774990958454L));
            }
            String enableAmd = Strings.decode(-188490795736950L);
            String forceHDVideo = Strings.decode(-188374831619958L);
            // Style positions 0 to 4 each write two entries with their own values.
            int stylesPosition = st.stylesSpinner.getSelectedItemPosition();
            if (stylesPosition == 0) {
                st.writeConfigEntry(enableAmd, Strings.decode(-185449958891382L));
                st.writeConfigEntry(forceHDVideo, Strings.decode(-185471433727862L));
            } else if (stylesPosition == 1) {
                st.writeConfigEntry(enableAmd, Strings.decode(-185458548825974L));
                st.writeConfigEntry(forceHDVideo, Strings.decode(-185480023662454L));
            } else if (stylesPosition == 2) {
                st.writeConfigEntry(enableAmd, Strings.decode(-185501498498934L));
                st.writeConfigEntry(forceHDVideo, Strings.decode(-185522973335414L));
            } else if (stylesPosition == 3) {
                st.writeConfigEntry(enableAmd, Strings.decode(-185510088433526L));
                st.writeConfigEntry(forceHDVideo, Strings.decode(-185531563270006L));
            } else if (stylesPosition == 4) {
                st.writeConfigEntry(enableAmd, Strings.decode(-185278160199542L));
                st.writeConfigEntry(forceHDVideo, Strings.decode(-185299635036022L));
            }
            // Reflection positions 0 to 2 each write one value.
            String eProfile1 = Strings.decode(-185754901569398L);
            int eProfile2 = st.reflectionSpinner.getSelectedItemPosition();
            if (eProfile2 == 0) {
                st.writeConfigEntry(eProfile1, Strings.decode(-184865843339126L));
            } else if (eProfile2 == 1) {
                st.writeConfigEntry(eProfile1, Strings.decode(-184887318175606L));
            } else if (eProfile2 == 2) {
                st.writeConfigEntry(eProfile1, Strings.decode(-184874433273718L));
            }
            // From here on, position 0 writes nothing for detail mode, texture, improvement
            // effects, object and foliage distance, effects quality and colour format. For those
            // options the file keeps whatever value it already had.
            String ePROFILE = Strings.decode(-192240302186358L);
            int ePROFILEA = st.detailModeSpinner.getSelectedItemPosition();
            if (ePROFILEA == 1) {
                st.writeConfigEntry(ePROFILE, Strings.decode(-191505862778742L));
            } else if (ePROFILEA == 2) {
                st.writeConfigEntry(ePROFILE, Strings.decode(-191527337615222L));
            } else if (ePROFILEA == 3) {
                st.writeConfigEntry(ePROFILE, Strings.decode(-191548812451702L));
            }
            String eProformance = Strings.decode(-191570287288182L);
            // Texture quality has four written positions, 1 to 4.
            int eProformanceL = st.textureQualitySpinner.getSelectedItemPosition();
            if (eProformanceL == 1) {
                st.writeConfigEntry(eProformance, Strings.decode(-191729201078134L));
            } else if (eProformanceL == 2) {
                st.writeConfigEntry(eProformance, Strings.decode(-191767855783798L));
            } else if (eProformanceL == 3) {
                st.writeConfigEntry(eProformance, Strings.decode(-191806510489462L));
            } else if (eProformanceL == 4) {
                st.writeConfigEntry(eProformance, Strings.decode(-191845165195126L));
            }
            String liteicense = Strings.decode(-184767059091318L);
            int liteicenseL = st.improvementEffectsSpinner.getSelectedItemPosition();
            if (liteicenseL == 1) {
                st.writeConfigEntry(liteicense, Strings.decode(-185243800461174L));
            } else if (liteicenseL == 2) {
                st.writeConfigEntry(liteicense, Strings.decode(-185007577259894L));
            } else if (liteicenseL == 3) {
                st.writeConfigEntry(liteicense, Strings.decode(-185037642030966L));
            }
            String liteinfo = Strings.decode(-186596715159414L);
            int liteinfoL = st.objectsDistanceSpinner.getSelectedItemPosition();
            if (liteinfoL == 1) {
                st.writeConfigEntry(liteinfo, Strings.decode(-186858708164470L));
            } else if (liteinfoL == 2) {
                st.writeConfigEntry(liteinfo, Strings.decode(-186897362870134L));
            } else if (liteinfoL == 3) {
                st.writeConfigEntry(liteinfo, Strings.decode(-186901657837430L));
            }
            String ecode = Strings.decode(-186038369410934L);
            int ecodeL = st.foliageDistanceSpinner.getSelectedItemPosition();
            if (ecodeL == 1) {
                st.writeConfigEntry(ecode, Strings.decode(-186231642939254L));
            } else if (ecodeL == 2) {
                st.writeConfigEntry(ecode, Strings.decode(-186270297644918L));
            } else if (ecodeL == 3) {
                st.writeConfigEntry(ecode, Strings.decode(-186308952350582L));
            }
            String icode = Strings.decode(-186218758037366L);
            int icodeL = st.effectsQualitySpinner.getSelectedItemPosition();
            if (icodeL == 1) {
                st.writeConfigEntry(icode, Strings.decode(-191866640031606L));
            } else if (icodeL == 2) {
                st.writeConfigEntry(icode, Strings.decode(-191888114868086L));
            } else if (icodeL == 3) {
                st.writeConfigEntry(icode, Strings.decode(-191909589704566L));
            }
            String iconstant = Strings.decode(-191849460162422L);
            // Colour format has only two written positions, 1 and 2.
            int iIconstant = st.colorFormatSpinner.getSelectedItemPosition();
            if (iIconstant == 1) {
                st.writeConfigEntry(iconstant, Strings.decode(-193202374860662L));
            } else if (iIconstant == 2) {
                st.writeConfigEntry(iconstant, Strings.decode(-193206669827958L));
            }
            // The sound option copies a whole asset over assetTargetPath instead of editing keys.
            // Position 0 copies nothing.
            int soundPosition = st.soundSpinner.getSelectedItemPosition();
            if (soundPosition == 1) {
                st.copyAssetToConfig(Strings.decode(-187369809272694L));
            } else if (soundPosition == 2) {
                st.copyAssetToConfig(Strings.decode(-187399874043766L));
            } else if (soundPosition == 3) {
                String soundAsset;
                // The first asset is used only when engineFolder exists under the storage root and
                // the mode is 1 or 3 to 6. In every other case the second asset is used.
                if (new File(Environment.getExternalStorageDirectory().getPath() + st.engineFolder).exists()) {
                    int i3 = st.graphicsMode;
                    if (i3 == 1 || i3 == 3 || i3 == 4 || i3 == 5 || i3 == 6) {
                        soundAsset = Strings.decode(-187464298553206L);
                    } else {
                        soundAsset = Strings.decode(-187219485417334L);
                    }
                } else {
                    soundAsset = Strings.decode(-187219485417334L);
                }
                st.copyAssetToConfig(soundAsset);
                // copyAssetToConfig always writes to assetTargetPath, so in mode 2 this second
                // copy replaces the one just made.
                if (st.graphicsMode == 2) {
                    st.copyAssetToConfig(Strings.decode(-187249550188406L));
                }
            }
            // Water option 1 acts only with preset position 7 and a sound position of 1 to 3. Each
            // copy again targets assetTargetPath and replaces the sound asset copied above.
            if (st.waterSpinner.getSelectedItemPosition() == 1) {
                if (st.soundSpinner.getSelectedItemPosition() == 1 && st.graphicsSpinner.getSelectedItemPosition() == 7) {
                    st.copyAssetToConfig(Strings.decode(-192970446626678L));
                }
                if (st.soundSpinner.getSelectedItemPosition() == 2 && st.graphicsSpinner.getSelectedItemPosition() == 7) {
                    st.copyAssetToConfig(Strings.decode(-193000511397750L));
                }
                if (st.soundSpinner.getSelectedItemPosition() == 3 && st.graphicsSpinner.getSelectedItemPosition() == 7) {
                    st.copyAssetToConfig(Strings.decode(-193064935907190L));
                }
            }
        } else if (i == 7) {
            // Lite branch. It follows the same order as the full branch, with lite presets 0 to 2
            // and lite-specific markers and resolution values, and routes shadows, anti-aliasing,
            // reflection and the distance and effects options through the apply helpers. It writes
            // no moving-shadow, style, detail, texture, colour-format, sound or water setting.
            st.updateTouchControls();
            int litePreset = st.graphicsLiteSpinner.getSelectedItemPosition();
            String presetHeader = null;
            // Lite presets above 2 leave presetHeader null, so neither header pass runs and
            // resolutionValue keeps any earlier value.
            if (litePreset == 0) {
                if (st.graphicsMode == 7) {
                    presetHeader = Strings.decode(-150072313274230L);
                }
            } else if (litePreset == 1) {
                if (st.graphicsMode == 7) {
                    presetHeader = Strings.decode(-194173037469558L);
                }
            } else if (litePreset == 2 && st.graphicsMode == 7) {
                presetHeader = Strings.decode(-205838168645494L);
            }
            if (presetHeader != null) {
                // Put the preset header in front of the section that follows it in the config file
                try {
                    FileInputStream fin = new FileInputStream(st.getConfigFilePath());
                    byte[] buffer = new byte[fin.available()];
                    fin.read(buffer);
                    fin.close();
                    String fileText = new String(buffer);
                    // The same reshape and failure rules as in the full branch apply, with the
                    // lite markers: nothing is written unless both section markers are found in
                    // order.
                    if (fileText.contains(Strings.decode(-89934181195638L))) {
                        String section = fileText.substring(fileText.indexOf(Strings.decode(-89938476162934L)),
                                fileText.indexOf(Strings.decode(-89221216624502L)));
                        FileOutputStream outputworkStream = new FileOutputStream(st.getConfigFilePath());
                        outputworkStream.write((presetHeader + Strings.decode(-89070892769142L) + section).getBytes());
                        outputworkStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same again, and remember the current resolution value found in the file
                try {
                    FileInputStream fin = new FileInputStream(st.getConfigFilePath());
                    byte[] buffer = new byte[fin.available()];
                    fin.read(buffer);
                    fin.close();
                    String fileText = new String(buffer);
                    // Uses the same 120-character entry window as the full branch. A missing
                    // closing string stops the pass before the file is opened for writing.
                    if (fileText.contains(Strings.decode(-89062302834550L))) {
                        String section = fileText.substring(fileText.indexOf(Strings.decode(-89100957540214L)));
                        String marker = Strings.decode(-89483209629558L);
                        if (section.contains(marker)) {
                            int start = section.indexOf(marker);
                            String entry = section.substring(start,
                                    section.substring(start, Math.min(start + 120, section.length())).lastIndexOf(Strings.decode(-89367245512566L)) + start);
                            if (entry.contains(marker)) {
                                st.resolutionValue = entry.replace(marker, Strings.decode(-89371540479862L))
                                        .replaceAll(Strings.decode(-89401605250934L), Strings.decode(-89393015316342L))
                                        .replaceAll(Strings.decode(-89388720349046L), Strings.decode(-89414490152822L));
                            }
                        }
                        FileOutputStream outputworkStream = new FileOutputStream(st.getConfigFilePath());
                        outputworkStream.write((presetHeader + Strings.decode(-89410195185526L) + section).getBytes());
                        outputworkStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With graphicsMode 7, applyFpsLimit writes its three lite keys and, unless touch
            // controls are on, copies its lite asset.
            st.applyFpsLimit();
            String scaleBaseline = Strings.decode(-188160083255158L);
            int scaleL = st.resolutionSpinner.getSelectedItemPosition();
            // There is no default case: positions outside 0 to 10 write nothing, as in the full
            // branch.
            switch (scaleL) {
                case 0:
                    if (st.resolutionValue != null) {
                        st.writeConfigEntry(scaleBaseline, st.resolutionValue);
                    }
                    break;
                case 1:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188280342339446L));
                    break;
                case 2:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188018349334390L));
                    break;
                case 3:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188065593974646L));
                    break;
                case 4:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188078478876534L));
                    break;
                case 5:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188069888941942L));
                    break;
                case 6:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188117133582198L));
                    break;
                case 7:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188130018484086L));
                    break;
                case 8:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188142903385974L));
                    break;
                case 9:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188430666194806L));
                    break;
                case 10:
                    st.writeConfigEntry(scaleBaseline, Strings.decode(-188477910835062L));
                    break;
            }
            // Each helper call below rereads and rewrites the whole config file once for every
            // entry it sets.
            st.applyShadows();
            st.applyShadowsDistance();
            st.applyAntiAliasing();
            st.applyReflection();
            st.applyImprovementEffects();
            st.applyObjectDistance();
            st.applyFoliageDistance();
            st.applyEffectsQuality();
        }
    }

    /**
     * Maps the controls spinner onto touchControls: position 0 gives false, 1 gives true, and any
     * other position keeps the current value.
     */
    public final void updateTouchControls() {
        int controls = this.controlsSpinner.getSelectedItemPosition();
        if (controls == 0) {
            this.touchControls = false;
        } else if (controls == 1) {
            this.touchControls = true;
        }
    }

    /**
     * Writes the normal FPS choice for every mode except 2. Positions 1 to 4 have their own
     * values, and 0 or any other position writes nothing. Modes 1 and 3 to 6 change seven keys:
     * two replaceThree calls, one writeThree call and an entry. Mode 7 changes three keys through
     * writeThree. Unless touchControls is true, an FPS asset is then copied to the output file.
     */
    public final void applyFpsLimit() {
        String iCore2 = Strings.decode(-189547357691766L);
        String iCore3 = Strings.decode(-189633257037686L);
        String iCore = Strings.decode(-189444278476662L);
        String eProformance2 = Strings.decode(-190904567357302L);
        String eProformance3 = Strings.decode(-191020531474294L);
        String eProformance = Strings.decode(-190831552913270L);
        String iLicense2 = Strings.decode(-191183740231542L);
        String iLicense3 = Strings.decode(-191269639577462L);
        String iLicense = Strings.decode(-191080661016438L);
        String textureState = Strings.decode(-191162265395062L);
        String texturePosition = Strings.decode(-190238847426422L);
        String textureType = Strings.decode(-190689818992502L);
        String textureOrder = Strings.decode(-190582444810102L);
        int fps = this.fpsSpinner.getSelectedItemPosition();
        if (fps == 1) {
            int i = this.graphicsMode;
            if (i == 1 || i == 3 || i == 4 || i == 5 || i == 6) {
                ConfigEdits.replaceThree(-90977858248566L, this, iCore2, -90724455178102L, iCore3, -90711570276214L, iCore);
                ConfigEdits.replaceThree(-90733045112694L, this, eProformance2, -90754519949174L, eProformance3, -90775994785654L, eProformance);
                ConfigEdits.writeThree(-90763109883766L, this, textureState, -90810354524022L, texturePosition, -90823239425910L, textureType);
                writeConfigEntry(textureOrder, Strings.decode(-90836124327798L));
                // Returning here only skips the asset copy, because every key for this position
                // has already been written.
                if (this.touchControls) {
                    return;
                } else {
                    copyAssetTo(Strings.decode(-91123887136630L), getOutputFilePath());
                }
            } else if (i == 7) {
                ConfigEdits.writeThree(-91171131776886L, this, iLicense2, -91158246874998L, iLicense3, -91179721711478L, iLicense);
                if (this.touchControls) {
                    return;
                } else {
                    copyAssetTo(Strings.decode(-91201196547958L), getOutputFilePath());
                }
            }
        } else if (fps == 2) {
            int i2 = this.graphicsMode;
            if (i2 == 1 || i2 == 3 || i2 == 4 || i2 == 5 || i2 == 6) {
                ConfigEdits.replaceThree(-91222671384438L, this, iCore2, -91209786482550L, iCore3, -91231261319030L, iCore);
                ConfigEdits.replaceThree(-91252736155510L, this, eProformance2, -90999333085046L, eProformance3, -90986448183158L, eProformance);
                ConfigEdits.writeThree(-91007923019638L, this, textureState, -91020807921526L, texturePosition, -91068052561782L, textureType);
                writeConfigEntry(textureOrder, Strings.decode(-91080937463670L));
                if (this.touchControls) {
                    return;
                } else {
                    copyAssetTo(Strings.decode(-91093822365558L), getOutputFilePath());
                }
            } else if (i2 == 7) {
                ConfigEdits.writeThree(-91106707267446L, this, iLicense2, -90303548383094L, iLicense3, -90325023219574L, iLicense);
                if (this.touchControls) {
                    return;
                } else {
                    copyAssetTo(Strings.decode(-90346498056054L), getOutputFilePath());
                }
            }
        } else if (fps == 3) {
            int i3 = this.graphicsMode;
            if (i3 == 1 || i3 == 3 || i3 == 4 || i3 == 5 || i3 == 6) {
                ConfigEdits.replaceThree(-90333613154166L, this, iCore2, -90355087990646L, iCore3, -90376562827126L, iCore);
                ConfigEdits.replaceThree(-90398037663606L, this, eProformance2, -90385152761718L, eProformance3, -90406627598198L, eProformance);
                ConfigEdits.writeThree(-90428102434678L, this, textureState, -90166109429622L, texturePosition, -90178994331510L, textureType);
                writeConfigEntry(textureOrder, Strings.decode(-90226238971766L));
                if (this.touchControls) {
                    return;
                } else {
                    copyAssetTo(Strings.decode(-90239123873654L), getOutputFilePath());
                }
            } else if (i3 == 7) {
                ConfigEdits.writeThree(-90252008775542L, this, iLicense2, -90273483612022L, iLicense3, -90294958448502L, iLicense);
                if (this.touchControls) {
                    return;
                } else {
                    copyAssetTo(Strings.decode(-90282073546614L), getOutputFilePath());
                }
            }
        } else if (fps == 4) {
            int i4 = this.graphicsMode;
            if (i4 == 1 || i4 == 3 || i4 == 4 || i4 == 5 || i4 == 6) {
                ConfigEdits.replaceThree(-90578426290038L, this, iCore2, -90599901126518L, iCore3, -90621375962998L, iCore);
                ConfigEdits.replaceThree(-90608491061110L, this, eProformance2, -90629965897590L, eProformance3, -90651440734070L, eProformance);
                ConfigEdits.writeThree(-90672915570550L, this, textureState, -90660030668662L, texturePosition, -90681505505142L, textureType);
                writeConfigEntry(textureOrder, Strings.decode(-90702980341622L));
                if (this.touchControls) {
                    return;
                } else {
                    copyAssetTo(Strings.decode(-90449577271158L), getOutputFilePath());
                }
            } else if (i4 == 7) {
                ConfigEdits.writeThree(-90462462173046L, this, iLicense2, -90483937009526L, iLicense3, -90471052107638L, iLicense);
                if (this.touchControls) {
                    return;
                } else {
                    copyAssetTo(Strings.decode(-90492526944118L), getOutputFilePath());
                }
            }
        }
    }

    /**
     * Creates the data directory under the storage root if one is set and it is missing, then
     * copies the asset to outputPath in 1 KB chunks, overwriting any existing file. The result of
     * mkdirs is not checked.
     */
    public final void copyAssetTo(String fileName, String outputPath) {
        // The path string is built even when dataDirectory is null. The null check below keeps
        // mkdirs from running on that path.
        File parentDirectory = new File(Environment.getExternalStorageDirectory().getPath() + this.dataDirectory);
        if (this.dataDirectory != null && !parentDirectory.exists()) {
            parentDirectory.mkdirs();
        }
        try {
            InputStream inputDownload = getAssets().open(fileName);
            FileOutputStream downloadStream = new FileOutputStream(outputPath);
            byte[] bufferDownload = new byte[1024];
            // read returns -1 at end of stream, and each chunk writes only the bytes actually
            // read. Example: a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            while (true) {
                int recvDownload = inputDownload.read(bufferDownload);
                if (recvDownload != -1) {
                    downloadStream.write(bufferDownload, 0, recvDownload);
                } else {
                    downloadStream.flush();
                    inputDownload.close();
                    downloadStream.close();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the fixed asset to the storage root plus copyFileName, overwriting any existing file.
     * No directory is created here, so FileOutputStream fails if the parent is missing. Until a
     * region sets copyFileName there is nowhere to copy it, and nothing is written.
     */
    public final void copyAssetToExternal() {
        if (this.copyFileName == null) {
            return;
        }
        try {
            // The asset name is fixed; only the destination changes with the region chosen.
            InputStream input = getAssets().open(Strings.decode(-88078755323766L));
            FileOutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + this.copyFileName);
            byte[] buffer = new byte[1024];
            // The same 1 KB copy loop as copyAssetTo: the loop ends at -1, then the output is
            // flushed and both streams are closed.
            while (true) {
                int count = input.read(buffer);
                if (count != -1) {
                    output.write(buffer, 0, count);
                } else {
                    output.flush();
                    input.close();
                    output.close();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the named asset over the storage root plus assetTargetPath in 1 KB chunks and creates
     * no folder. Every sound and water copy in applySettings lands on this one path, so the last
     * copy made wins.
     */
    public final void copyAssetToConfig(String fileName) {
        try {
            InputStream inputDownload = getAssets().open(fileName);
            FileOutputStream binaryStream = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + this.assetTargetPath);
            byte[] inputBuffer = new byte[1024];
            while (true) {
                int recvDownload = inputDownload.read(inputBuffer);
                if (recvDownload != -1) {
                    binaryStream.write(inputBuffer, 0, recvDownload);
                } else {
                    binaryStream.flush();
                    inputDownload.close();
                    binaryStream.close();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lite helper, called from the lite branch of applySettings. Reflection positions 0 to 2 each
     * write one value.
     */
    public final void applyReflection() {
        String viewGroupView = Strings.decode(-184895908110198L);
        int position = this.reflectionSpinner.getSelectedItemPosition();
        if (position == 0) {
            writeConfigEntry(viewGroupView, Strings.decode(-184724109418358L));
        } else if (position == 1) {
            writeConfigEntry(viewGroupView, Strings.decode(-184749879222134L));
        } else if (position == 2) {
            writeConfigEntry(viewGroupView, Strings.decode(-184741289287542L));
        }
    }

    /**
     * Lite helper for foliage distance: positions 1 to 3 write a value, and 0 keeps the file's
     * current value.
     */
    public final void applyFoliageDistance() {
        String dvlStringLatestVersion = Strings.decode(-186347607056246L);
        int position = this.foliageDistanceSpinner.getSelectedItemPosition();
        if (position == 1) {
            writeConfigEntry(dvlStringLatestVersion, Strings.decode(-186167218429814L));
        } else if (position == 2) {
            writeConfigEntry(dvlStringLatestVersion, Strings.decode(-186184398298998L));
        } else if (position == 3) {
            writeConfigEntry(dvlStringLatestVersion, Strings.decode(-186201578168182L));
        }
    }

    /**
     * Lite helper for object distance: positions 1 to 3 write a value, and 0 keeps the file's
     * current value.
     */
    public final void applyObjectDistance() {
        String appTargetsdkVersion = Strings.decode(-186665434636150L);
        int position = this.objectsDistanceSpinner.getSelectedItemPosition();
        if (position == 1) {
            writeConfigEntry(appTargetsdkVersion, Strings.decode(-185986829803382L));
        } else if (position == 2) {
            writeConfigEntry(appTargetsdkVersion, Strings.decode(-186004009672566L));
        } else if (position == 3) {
            writeConfigEntry(appTargetsdkVersion, Strings.decode(-186021189541750L));
        }
    }

    /**
     * Lite helper for improvement effects: positions 1 to 3 write a value, and 0 keeps the file's
     * current value.
     */
    public final void applyImprovementEffects() {
        String appCompileSdkVersion = Strings.decode(-185076296736630L);
        int position = this.improvementEffectsSpinner.getSelectedItemPosition();
        if (position == 1) {
            writeConfigEntry(appCompileSdkVersion, Strings.decode(-186549470519158L));
        } else if (position == 2) {
            writeConfigEntry(appCompileSdkVersion, Strings.decode(-186566650388342L));
        } else if (position == 3) {
            writeConfigEntry(appCompileSdkVersion, Strings.decode(-186579535290230L));
        }
    }

    /**
     * Lite helper for effects quality: positions 1 to 3 write a value, and 0 keeps the file's
     * current value.
     */
    public final void applyEffectsQuality() {
        String appCompileSdkMinorVersion = Strings.decode(-191931064541046L);
        int position = this.effectsQualitySpinner.getSelectedItemPosition();
        if (position == 1) {
            writeConfigEntry(appCompileSdkMinorVersion, Strings.decode(-191986899115894L));
        } else if (position == 2) {
            writeConfigEntry(appCompileSdkMinorVersion, Strings.decode(-192287546826614L));
        } else if (position == 3) {
            writeConfigEntry(appCompileSdkMinorVersion, Strings.decode(-192278956892022L));
        }
    }

    /**
     * Lite helper for shadow distance: positions 0 to 4 each write one value.
     */
    public final void applyShadowsDistance() {
        String singSpacing = Strings.decode(-177693247954806L);
        int position = this.shadowsDistanceSpinner.getSelectedItemPosition();
        if (position == 0) {
            writeConfigEntry(singSpacing, Strings.decode(-178071205076854L));
        } else if (position == 1) {
            writeConfigEntry(singSpacing, Strings.decode(-178088384946038L));
        } else if (position == 2) {
            writeConfigEntry(singSpacing, Strings.decode(-178105564815222L));
        } else if (position == 3) {
            writeConfigEntry(singSpacing, Strings.decode(-177847866777462L));
        } else if (position == 4) {
            writeConfigEntry(singSpacing, Strings.decode(-177895111417718L));
        }
    }

    /**
     * Lite helper for shadows: positions 0 to 5 set three keys through ConfigEdits.writeThree plus
     * one entry, and any other position writes nothing.
     */
    public final void applyShadows() {
        String serviceComp = Strings.decode(-176666750771062L);
        String serviceProgress = Strings.decode(-176477772210038L);
        String serviceLanguage = Strings.decode(-176542196719478L);
        String shadows = Strings.decode(-176941628678006L);
        int shadowsType = this.shadowsSpinner.getSelectedItemPosition();
        if (shadowsType == 0) {
            ConfigEdits.writeThree(-176804189724534L, this, serviceComp, -176829959528310L, serviceProgress, -176821369593718L, serviceLanguage);
            writeConfigEntry(shadows, Strings.decode(-176847139397494L));
        } else if (shadowsType == 1) {
            ConfigEdits.writeThree(-176838549462902L, this, serviceComp, -176864319266678L, serviceProgress, -176855729332086L, serviceLanguage);
            writeConfigEntry(shadows, Strings.decode(-176872909201270L));
        } else if (shadowsType == 2) {
            ConfigEdits.writeThree(-176074045284214L, this, serviceComp, -176065455349622L, serviceProgress, -176091225153398L, serviceLanguage);
            writeConfigEntry(shadows, Strings.decode(-176108405022582L));
        } else if (shadowsType == 3) {
            ConfigEdits.writeThree(-176099815087990L, this, serviceComp, -176125584891766L, serviceProgress, -176116994957174L, serviceLanguage);
            writeConfigEntry(shadows, Strings.decode(-176134174826358L));
        } else if (shadowsType == 4) {
            ConfigEdits.writeThree(-176159944630134L, this, serviceComp, -176151354695542L, serviceProgress, -176177124499318L, serviceLanguage);
            writeConfigEntry(shadows, Strings.decode(-176190009401206L));
        } else if (shadowsType == 5) {
            ConfigEdits.writeThree(-176181419466614L, this, serviceComp, -175932311363446L, serviceProgress, -175923721428854L, serviceLanguage);
            writeConfigEntry(shadows, Strings.decode(-175970966069110L));
        }
    }

    /**
     * Lite helper for anti-aliasing: positions 0 to 2 set three keys through writeThree and two
     * through writeConfigEntry.
     */
    public final void applyAntiAliasing() {
        String buildSdkConfig = Strings.decode(-189796465794934L);
        String buildSdkConfigValue1 = Strings.decode(-190161538015094L);
        String buildScriptSourceSetSection = Strings.decode(-189994034290550L);
        String projectCoordinates = Strings.decode(-190071343701878L);
        String projectSdk = Strings.decode(-189293954621302L);
        int position = this.msaaSpinner.getSelectedItemPosition();
        if (position == 0) {
            ConfigEdits.writeThree(-189358379130742L, this, buildSdkConfig, -189384148934518L, buildSdkConfigValue1, -189126450896758L, buildScriptSourceSetSection);
            writeConfigEntry(projectCoordinates, Strings.decode(-189117860962166L));
            writeConfigEntry(projectSdk, Strings.decode(-189143630765942L));
        } else if (position == 1) {
            ConfigEdits.writeThree(-189135040831350L, this, buildSdkConfig, -189160810635126L, buildSdkConfigValue1, -189177990504310L, buildScriptSourceSetSection);
            writeConfigEntry(projectCoordinates, Strings.decode(-189195170373494L));
            writeConfigEntry(projectSdk, Strings.decode(-189212350242678L));
        } else if (position == 2) {
            ConfigEdits.writeThree(-189203760308086L, this, buildSdkConfig, -189229530111862L, buildSdkConfigValue1, -189246709981046L, buildScriptSourceSetSection);
            writeConfigEntry(projectCoordinates, Strings.decode(-189538767757174L));
            writeConfigEntry(projectSdk, Strings.decode(-189555947626358L));
        }
    }

    /**
     * Returns the storage root path with configFileName appended directly, with no separator added
     * between them.
     */
    public final String getConfigFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + this.configFileName;
    }

    /**
     * Returns the storage root path with secondaryFileName appended directly; replaceConfigValue
     * reads and writes this path.
     */
    public final String getSecondaryFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + this.secondaryFileName;
    }

    /**
     * Returns the storage root path with outputFileName appended directly; the FPS asset copies in
     * applySettings and applyFpsLimit target this path.
     */
    public final String getOutputFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + this.outputFileName;
    }

    // Replaces the value written after the key in the secondary file
    public final void replaceConfigValue(String key, String newVal) {
        try {
            FileInputStream fin = new FileInputStream(getSecondaryFilePath());
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();
            String fileText = new String(buffer);
            if (fileText.contains(key)) {
                int start = fileText.indexOf(key);
                // Only the first occurrence of the key is edited. The window is the key length
                // plus 6 characters. Example: a 12-character key at index 500 gives a window from
                // 500 to 517, and a last closing string at offset 15 of the window makes end 515.
                int end = fileText.substring(start, Math.min(key.length() + start + 6, fileText.length())).lastIndexOf(Strings.decode(-95272825544566L)) + start;
                // If no closing string lies in the window, end is start - 1, substring throws, and
                // the file, not yet opened for writing, is left unchanged.
                String subText = fileText.substring(start, end);
                String head = fileText.substring(0, end);
                String fileData = fileText.substring(end);
                // String.replace changes every copy of subText in head, not only the one at start.
                // The text from end onward is kept unchanged.
                String replaced = head.replace(subText, key + newVal + Strings.decode(-95294300381046L));
                FileOutputStream outputworkStream = new FileOutputStream(getSecondaryFilePath());
                outputworkStream.write((replaced + fileData).getBytes());
                outputworkStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Replaces the value written after the prefixed key in the main config file
    public final void writeConfigEntry(String key, String newVal) {
        try {
            FileInputStream fin = new FileInputStream(getConfigFilePath());
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();
            String fileText = new String(buffer);
            // A fixed prefix is put in front of the key, and both the search and the rewritten
            // entry use the prefixed form.
            String prefixedKey = Strings.decode(-89435964989302L) + key;
            if (fileText.contains(prefixedKey)) {
                int start = fileText.indexOf(prefixedKey);
                // The value must end inside an 80-character window that starts at the prefixed
                // key, cut at the end of the file. The end is the last closing string found in that
                // window. For example, a key at index 1000 whose last closing string sits at offset 30 of the window gives
                // end = 1030. Characters 1000 to 1029 are then replaced by key, new value and
                // closing string, and everything from 1030 on is kept unchanged.
                int end = fileText.substring(start, Math.min(start + 80, fileText.length())).lastIndexOf(Strings.decode(-89470324727670L)) + start;
                // If no closing string lies in the window, end is start - 1, substring throws, the
                // exception is printed, and the file, not yet opened for writing, stays as it was.
                String subText = fileText.substring(start, end);
                String head = fileText.substring(0, end);
                String fileData = fileText.substring(end);
                // String.replace swaps every occurrence of subText in head, so identical text
                // earlier in the file is rewritten too.
                String replaced = head.replace(subText, prefixedKey + newVal + Strings.decode(-95247055740790L));
                // Each call is a full read and rewrite of the file, so applySettings rewrites the
                // config once for every entry it sets.
                FileOutputStream outputworkStream = new FileOutputStream(getConfigFilePath());
                outputworkStream.write((replaced + fileData).getBytes());
                outputworkStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
