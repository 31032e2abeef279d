// Stand-in for the colour picker view (QuadFlask colorpicker, served by no registry): a colour wheel to touch, joined to its sliders.
package colorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import colorrenderer.ColorRenderer;
import colorslider.AlphaSliderView;
import colorslider.LightnessSliderView;
import colorslider.SliderView;

/** Touching the wheel picks hue and saturation; the sliders give lightness and alpha. */
public class ColorPickerView extends View {

    public Integer[] initialColors;
    public int selectedIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0, 0, 1};
    private int alpha = 255;
    private ColorRenderer renderer;
    private int density = 10;
    private boolean showBorder;
    private LightnessSliderView lightnessSlider;
    private AlphaSliderView alphaSlider;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void selectColor(int color, boolean updateSliders) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        if (updateSliders) updateSliders(null);
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setLightnessSlider(LightnessSliderView slider) {
        lightnessSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(AlphaSliderView slider) {
        alphaSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    /** Takes the value of the slider the user moved and shows the new colour on the other. */
    public void onSliderMoved(SliderView moved) {
        if (moved == lightnessSlider) hsv[2] = moved.value;
        if (moved == alphaSlider) alpha = Math.round(moved.value * 255);
        updateSliders(moved);
        invalidate();
    }

    private void updateSliders(SliderView except) {
        if (lightnessSlider != null && lightnessSlider != except) lightnessSlider.setColor(getSelectedColor());
        if (alphaSlider != null && alphaSlider != except) alphaSlider.setColor(getSelectedColor());
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    /**
     * Any touch sets hue and saturation straight from the touch point, capped at the rim, and
     * calls no listener; the library's own view snaps to the nearest drawn dot and notifies its
     * listeners.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        updateSliders(null);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        if (renderer != null) renderer.draw(canvas, cx, cy, r, density, hsv[2], alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 60f + 1);
        if (showBorder) {
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, r + r / 15f, paint);
        }
        double angle = Math.toRadians(hsv[0]);
        float x = cx + hsv[1] * r * (float) Math.cos(angle), y = cy + hsv[1] * r * (float) Math.sin(angle);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.HSVToColor(hsv));
        canvas.drawCircle(x, y, r / 10f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, r / 10f, paint);
    }
}
