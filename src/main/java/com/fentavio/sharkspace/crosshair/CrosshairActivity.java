/*
 * Lets the user edit a screen crosshair overlay's color, drawable style, X/Y offset, size and
 * opacity. Each change is written through the CrossHairPreferences editor and committed. If
 * CrossHairService is running, it then gets an "IS_UPDATE" intent. onCreate loads the saved values
 * into the public fields and views, then attaches listener objects that each receive this
 * activity. onCrossHairViewClick dispatches edits by view id. onResume relabels the start button
 * from the overlay permission and the service state.
 */
package com.fentavio.sharkspace.crosshair;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SonicCode.crosshair.service.CrossHairService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import listeners.ArrowDownListener;
import listeners.ArrowLeftListener;
import listeners.ArrowRightListener;
import listeners.ArrowUpListener;
import listeners.BackButtonListener;
import listeners.ColorPreviewListener;
import listeners.CrosshairImageListener;
import listeners.OpacitySeekBarListener;
import listeners.ResetSizeListener;
import listeners.ResetXListener;
import listeners.ResetYListener;
import listeners.SizeSeekBarListener;
import listeners.StartButtonListener;

import colordialog.ColorOkClickListener;
import colordialog.ColorPickerDialogBuilder;
import colordialog.ColorSelectedListener;

import colorrenderer.ColorRenderer;
import colorslider.AlphaSliderView;
import colorslider.LightnessSliderView;
import colorview.ColorPickerView;
import renderers.RendererFactory;
import preferences.CrossHairPreferences;
import dialogs.CrosshairChooserDialog;

/**
 * Holds the editor's state in public fields, which the listener objects built in onCreate can
 * reach through the activity reference they are given.
 */
public class CrosshairActivity extends AppCompatActivity {

    /**
     * Used three ways: as the initial field value, as the preference default, and as the value
     * written by the X and Y reset buttons.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * ARGB color int stored under "color", defaulting to Color.RED when nothing is saved.
     */
    public int color;
    /**
     * Percentage stored under "opacity", shown with a "%" suffix and used directly as the opacity
     * seek bar progress.
     */
    public int opacity = 100;
    /**
     * The arrow handlers compute a new offset from the number shown in
     * horizontalValue/verticalValue, not from these fields, and then store the result here.
     */
    public int positionX = DEFAULT_POSITION;
    public int positionY = DEFAULT_POSITION;
    public int size = 100;
    /**
     * Replaced by the parsed step input on every arrow press, so the initial 10 only matters until
     * the first press.
     */
    public int stepSize = 10;
    /**
     * Holds the twenty drawable resource ids handed to the chooser dialog, in the order they are
     * offered.
     */
    public List<Integer> crossHairIds;
    /**
     * A drawable resource id rather than an index into crossHairIds; it is persisted under
     * "cross_hair".
     */
    public int crossHairStyle;
    public TextView horizontalValue;
    public ImageView  crossHairImage;
    public EditText stepInput;
    public ImageButton arrowUpButton;
    public ImageButton arrowRightButton;
    public ImageButton arrowLeftButton;
    public ImageButton arrowDownButton;
    public MaterialButton resetYButton;
    public MaterialButton resetXButton;
    public ImageView resetSizeButton;
    public ShapeableImageView colorPreview;
    public TextView verticalValue;
    public TextView sizeValue;
    public SeekBar sizeSeekBar;
    public TextView opacityValue;
    public SeekBar opacitySeekBar;
    public MaterialButton startButton;
    public MaterialButton backButton;
    /**
     * sharedPreferences is used for reads and editor for writes; every write here is followed by a
     * synchronous commit().
     */
    public CrossHairPreferences preferences;

    /**
     * Scans up to Integer.MAX_VALUE running services and matches by fully qualified class name. On
     * API 26 and later, getRunningServices returns only the caller's own services, which still
     * includes CrossHairService.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds and shows a color picker seeded with the given color. Only the OK path saves: it
     * stores the color, repaints the preview, commits and notifies the service. Cancel just
     * dismisses, leaving the field and preferences unchanged.
     */
    public final void showColorPicker(int color) {

        ColorPickerDialogBuilder dialog = new ColorPickerDialogBuilder(this, R.style.DialogColor);
        dialog.builder.setTitle(getResources().getString(R.string.choose_color));
        dialog.initialColors[0] = color;
        ColorRenderer renderer = RendererFactory.createRenderer(1);
        dialog.colorPicker.setRenderer(renderer);
        dialog.colorPicker.setDensity(12);

        String okButtonText = getResources().getString(R.string.ok);
        // allColors is ignored; only the single selected color is applied.
        ColorSelectedListener colorListener = (dialogInterface, selectedColor, allColors) -> {
            this.color = selectedColor;
            colorPreview.setBackgroundColor(selectedColor);
            preferences.editor.putInt("color", selectedColor);
            preferences.editor.commit();
            sendServiceUpdate();
        };
        dialog.builder.setPositiveButton(okButtonText, new ColorOkClickListener(dialog, colorListener));

        String cancelButtonText = getResources().getString(R.string.cancel);
        dialog.builder.setNegativeButton(cancelButtonText, (dialogInterface, which) -> dialogInterface.dismiss());

        // Preselect the initial color in the picker
        Context context = dialog.builder.getContext();
        ColorPickerView colorPicker = dialog.colorPicker;
        Integer[] initialColors = dialog.initialColors;
        int selectedIndex = dialog.findSelectedIndex(initialColors);
        colorPicker.initialColors = initialColors;
        colorPicker.selectedIndex = selectedIndex;
        Integer startColor = initialColors[selectedIndex];
        colorPicker.selectColor(startColor == null ? -1 : startColor, true);
        dialog.colorPicker.setShowBorder(true);

        // -1 is LinearLayout.LayoutParams.MATCH_PARENT for the width, and the height comes from
        // the default_slider_height dimension. The lightness slider is added to the container
        // before the alpha slider.
        LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(-1,
                ColorPickerDialogBuilder.getDimensionPixels(context, R.dimen.default_slider_height));
        dialog.lightnessSlider = new LightnessSliderView(context);
        dialog.lightnessSlider.setLayoutParams(lightnessParams);
        dialog.container.addView(dialog.lightnessSlider);
        dialog.colorPicker.setLightnessSlider(dialog.lightnessSlider);
        // Each slider is linked to the picker and starts from the same selected color, so both
        // match the preselected color when the dialog opens.
        dialog.lightnessSlider.setColor(dialog.findSelectedColor(dialog.initialColors));
        dialog.lightnessSlider.setShowBorder(true);

        LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(-1,
                ColorPickerDialogBuilder.getDimensionPixels(context, R.dimen.default_slider_height));
        dialog.alphaSlider = new AlphaSliderView(context);
        dialog.alphaSlider.setLayoutParams(alphaParams);
        dialog.container.addView(dialog.alphaSlider);
        dialog.colorPicker.setAlphaSlider(dialog.alphaSlider);
        dialog.alphaSlider.setColor(dialog.findSelectedColor(dialog.initialColors));
        dialog.alphaSlider.setShowBorder(true);

        // Called last, after both sliders are in the container and the buttons are set.
        dialog.builder.create().show();
    }

    /**
     * When the service is not running nothing is sent, and the new settings exist only in
     * preferences. When it is running, startService delivers the "IS_UPDATE" action to that
     * existing instance.
     */
    public final void sendServiceUpdate() {
        if (isServiceRunning(CrossHairService.class)) {
            Intent intent = new Intent(this, CrossHairService.class);
            intent.setAction("IS_UPDATE");
            startService(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crosshair_layout);

        // Must exist before the getInt reads below and before any listener can write.
        preferences = new CrossHairPreferences(this);

        crossHairIds = new ArrayList<>();
        crossHairIds.add(R.drawable.ic_chr_01);
        crossHairIds.add(R.drawable.ic_chr_02);
        crossHairIds.add(R.drawable.ic_chr_03);
        crossHairIds.add(R.drawable.ic_chr_04);
        crossHairIds.add(R.drawable.ic_chr_05);
        crossHairIds.add(R.drawable.ic_chr_06);
        crossHairIds.add(R.drawable.ic_chr_07);
        crossHairIds.add(R.drawable.ic_chr_08);
        crossHairIds.add(R.drawable.ic_chr_09);
        crossHairIds.add(R.drawable.ic_chr_10);
        crossHairIds.add(R.drawable.ic_chr_11);
        crossHairIds.add(R.drawable.ic_chr_12);
        crossHairIds.add(R.drawable.ic_chr_13);
        crossHairIds.add(R.drawable.ic_chr_14);
        crossHairIds.add(R.drawable.ic_chr_15);
        crossHairIds.add(R.drawable.ic_chr_16);
        crossHairIds.add(R.drawable.ic_chr_17);
        crossHairIds.add(R.drawable.ic_chr_18);
        crossHairIds.add(R.drawable.ic_chr_19);
        crossHairIds.add(R.drawable.ic_chr_20);

        startButton = findViewById(R.id.action_start);
        backButton = findViewById(R.id.back_btn);

        colorPreview = findViewById(R.id.vColor);
        crossHairImage = findViewById(R.id.imgCrossHair);

        sizeValue = findViewById(R.id.tvSize);
        sizeSeekBar = findViewById(R.id.sbSize);

        opacityValue = findViewById(R.id.tvOpacity);
        opacitySeekBar = findViewById(R.id.sbOpacity);

        arrowLeftButton = findViewById(R.id.imgArrowLeft);
        arrowRightButton = findViewById(R.id.imgArrowRight);
        arrowUpButton = findViewById(R.id.imgArrowUp);
        arrowDownButton = findViewById(R.id.imgArrowDown);

        resetSizeButton = findViewById(R.id.btnResetSize);
        horizontalValue = findViewById(R.id.tvHorizontalValue);
        verticalValue = findViewById(R.id.tvVerticalValue);
        resetXButton = findViewById(R.id.btnResetX);
        resetYButton = findViewById(R.id.btnResetY);
        stepInput = findViewById(R.id.edtStep);

        // When nothing is saved, falls back to the first drawable, and the color to Color.RED;
        // positions, size and opacity fall back to DEFAULT_POSITION and 100.
        crossHairStyle = preferences.sharedPreferences.getInt("cross_hair", R.drawable.ic_chr_01);
        color = preferences.sharedPreferences.getInt("color", Color.RED);
        positionX = preferences.sharedPreferences.getInt("position_x", DEFAULT_POSITION);
        positionY = preferences.sharedPreferences.getInt("position_y", DEFAULT_POSITION);
        size = preferences.sharedPreferences.getInt("size", 100);
        opacity = preferences.sharedPreferences.getInt("opacity", 100);

        colorPreview.setBackgroundColor(color);
        crossHairImage.setImageResource(crossHairStyle);
        horizontalValue.setText(String.valueOf(positionX));
        verticalValue.setText(String.valueOf(positionY));
        sizeValue.setText(size + "%");
        opacityValue.setText(opacity + "%");

        // Progress is set before the seek bar listeners are attached, so loading saved values does
        // not trigger SizeSeekBarListener or OpacitySeekBarListener.
        sizeSeekBar.setProgress(size);
        opacitySeekBar.setProgress(opacity);

        // Every listener receives this activity; the two seek bar listeners also get the text view
        // they label.
        startButton.setOnClickListener(new StartButtonListener(this));
        backButton.setOnClickListener(new BackButtonListener(this));
        colorPreview.setOnClickListener(new ColorPreviewListener(this));
        crossHairImage.setOnClickListener(new CrosshairImageListener(this));
        arrowLeftButton.setOnClickListener(new ArrowLeftListener(this));
        arrowRightButton.setOnClickListener(new ArrowRightListener(this));
        arrowUpButton.setOnClickListener(new ArrowUpListener(this));
        arrowDownButton.setOnClickListener(new ArrowDownListener(this));
        resetYButton.setOnClickListener(new ResetYListener(this));
        resetXButton.setOnClickListener(new ResetXListener(this));
        resetSizeButton.setOnClickListener(new ResetSizeListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this, sizeValue));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this, opacityValue));
    }

    /**
     * Chooses the action by view id. Any exception in a branch, such as a NumberFormatException
     * from a step of "-" or a value beyond int range, is caught and discarded, so the click has no
     * further effect from that point.
     */
    public void onCrossHairViewClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.vColor) {
                showColorPicker(color);
            } else if (id == R.id.imgCrossHair) {
                // The callback gets the picked drawable id, shows it, persists it under
                // "cross_hair" and notifies the service.
                new CrosshairChooserDialog(this, crossHairIds, drawableId -> {
                    crossHairStyle = drawableId;
                    crossHairImage.setImageResource(drawableId);
                    preferences.editor.putInt("cross_hair", drawableId);
                    preferences.editor.commit();
                    sendServiceUpdate();
                }).show();
            } else if (id == R.id.imgArrowLeft) {
                // An empty step field passes this check but fails the length test below, so
                // nothing changes.
                if (stepInput.getText() == null) {
                    return;
                }
                if (stepInput.getText().length() != 0) {
                    stepSize = Integer.valueOf(stepInput.getText().toString());
                    // The step is subtracted from the displayed value: with step "5" and
                    // horizontalValue "20", positionX becomes 15. Results can go below zero
                    // because no bound is applied.
                    positionX = Integer.valueOf(horizontalValue.getText().toString()) - stepSize;
                    horizontalValue.setText(String.valueOf(positionX));
                    preferences.editor.putInt("position_x", positionX);
                    preferences.editor.commit();
                    sendServiceUpdate();
                }
            } else if (id == R.id.imgArrowRight) {
                if (stepInput.getText() == null) {
                    return;
                }
                if (stepInput.getText().length() != 0) {
                    stepSize = Integer.valueOf(stepInput.getText().toString());
                    // Right adds the step: with step "5" and "20" shown, positionX becomes 25.
                    positionX = Integer.valueOf(horizontalValue.getText().toString()) + stepSize;
                    horizontalValue.setText(String.valueOf(positionX));
                    preferences.editor.putInt("position_x", positionX);
                    preferences.editor.commit();
                    sendServiceUpdate();
                }
            } else if (id == R.id.imgArrowUp) {
                if (stepInput.getText() == null) {
                    return;
                }
                if (stepInput.getText().length() != 0) {
                    stepSize = Integer.valueOf(stepInput.getText().toString());
                    // Up adds to Y: with step "10" and verticalValue "0", positionY becomes 10.
                    positionY = Integer.valueOf(verticalValue.getText().toString()) + stepSize;
                    verticalValue.setText(String.valueOf(positionY));
                    preferences.editor.putInt("position_y", positionY);
                    preferences.editor.commit();
                    sendServiceUpdate();
                }
            } else if (id == R.id.imgArrowDown) {
                if (stepInput.getText() == null) {
                    return;
                }
                if (stepInput.getText().length() != 0) {
                    stepSize = Integer.valueOf(stepInput.getText().toString());
                    // Down subtracts from Y: with step "10" and verticalValue "0", positionY
                    // becomes -10.
                    positionY = Integer.valueOf(verticalValue.getText().toString()) - stepSize;
                    verticalValue.setText(String.valueOf(positionY));
                    preferences.editor.putInt("position_y", positionY);
                    preferences.editor.commit();
                    sendServiceUpdate();
                }
            } else if (id == R.id.btnResetY) {
                // Resets the display and the "position_y" preference to DEFAULT_POSITION; later
                // arrow presses start from this displayed value.
                verticalValue.setText(String.valueOf(DEFAULT_POSITION));
                preferences.editor.putInt("position_y", DEFAULT_POSITION);
                preferences.editor.commit();
                sendServiceUpdate();
            } else if (id == R.id.btnResetX) {
                // Resets the display and the "position_x" preference to DEFAULT_POSITION, the
                // mirror of the Y reset.
                horizontalValue.setText(String.valueOf(DEFAULT_POSITION));
                preferences.editor.putInt("position_x", DEFAULT_POSITION);
                preferences.editor.commit();
                sendServiceUpdate();
            } else if (id == R.id.btnResetSize) {
                sizeValue.setText("100%");
                // The seek bar listener is attached by now, so if the progress changes it receives
                // onProgressChanged with fromUser false.
                sizeSeekBar.setProgress(100);
                preferences.editor.putInt("size", 100);
                preferences.editor.commit();
                sendServiceUpdate();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // Recomputes the label each time the activity comes to the foreground, so it reflects any
        // change in the service or permission made meanwhile.
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later, without overlay permission the label is always "start", whether
            // or not the service runs.
            if (Settings.canDrawOverlays(this)) {
                if (!isServiceRunning(CrossHairService.class)) {
                    startButton.setText(getResources().getString(R.string.start));
                } else {
                    startButton.setText(getResources().getString(R.string.stop));
                }
            }
            else {
                startButton.setText(getResources().getString(R.string.start));
            }
        } else {
            // Before API 23 there is no runtime overlay check, so the label depends only on
            // whether the service is running.
            if (!isServiceRunning(CrossHairService.class)) {
                startButton.setText(getResources().getString(R.string.start));
            } else {
                startButton.setText(getResources().getString(R.string.stop));
            }
        }
    }
}
