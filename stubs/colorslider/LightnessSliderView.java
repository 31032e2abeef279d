// Stand-in for the colour picker's lightness slider (QuadFlask colorpicker, served by no registry): black to the full colour.
package colorslider;

import android.content.Context;
import android.graphics.Color;

public class LightnessSliderView extends SliderView {

    public LightnessSliderView(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int colorAt(float v) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = v;
        return Color.HSVToColor(hsv);
    }
}
