// Stand-in for the colour picker dialog builder (QuadFlask colorpicker, served by no registry): an AlertDialog holding the picker and its sliders.
package colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import colorslider.AlphaSliderView;
import colorslider.LightnessSliderView;
import colorview.ColorPickerView;

/** The caller adds the sliders to the container and shows builder's dialog. */
public class ColorPickerDialogBuilder {

    public final AlertDialog.Builder builder;
    public final Integer[] initialColors = new Integer[5];
    public final ColorPickerView colorPicker;
    public final LinearLayout container;
    public LightnessSliderView lightnessSlider;
    public AlphaSliderView alphaSlider;

    public ColorPickerDialogBuilder(Context context, int themeResId) {
        builder = new AlertDialog.Builder(context, themeResId);
        Context themed = builder.getContext();
        int dp = Math.round(themed.getResources().getDisplayMetrics().density);
        container = new LinearLayout(themed);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(24 * dp, 12 * dp, 24 * dp, 0);
        colorPicker = new ColorPickerView(themed);
        container.addView(colorPicker, new LinearLayout.LayoutParams(-1, 240 * dp));
        builder.setView(container);
    }

    /** The slot to start from: the last colour set, or 0 when none is. */
    public int findSelectedIndex(Integer[] colors) {
        int index = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != null) index = i;
        }
        return index;
    }

    public int findSelectedColor(Integer[] colors) {
        Integer color = colors[findSelectedIndex(colors)];
        return color == null ? Color.WHITE : color;
    }

    public static int getDimensionPixels(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
