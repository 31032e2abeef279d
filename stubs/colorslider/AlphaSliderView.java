// Stand-in for the colour picker's alpha slider (QuadFlask colorpicker, served by no registry): transparent to opaque.
package colorslider;

import android.content.Context;
import android.graphics.Color;

public class AlphaSliderView extends SliderView {

    public AlphaSliderView(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int colorAt(float v) {
        return (color & 0xFFFFFF) | (Math.round(v * 255) << 24);
    }
}
