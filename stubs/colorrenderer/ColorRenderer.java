// Stand-in for the colour picker's wheel renderer (QuadFlask colorpicker, served by no registry): draws the colour wheel as rings of dots.
package colorrenderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Hue runs around the wheel and saturation outward from the centre. */
public class ColorRenderer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean flower;

    /** A flower wheel draws its inner dots smaller than its outer ones. */
    public ColorRenderer(boolean flower) {
        this.flower = flower;
    }

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float value, int alpha) {
        float[] hsv = {0, 0, value};
        int rings = Math.max(2, density);
        float step = radius / (rings - 1);
        for (int ring = 0; ring < rings; ring++) {
            int dots = ring == 0 ? 1 : ring * 6;
            float size = step / 2f * (flower ? 0.4f + 0.6f * ring / (rings - 1) : 0.9f);
            hsv[1] = ring / (float) (rings - 1);
            for (int k = 0; k < dots; k++) {
                hsv[0] = 360f * k / dots;
                double angle = Math.toRadians(hsv[0]);
                paint.setColor(Color.HSVToColor(alpha, hsv));
                canvas.drawCircle(cx + ring * step * (float) Math.cos(angle), cy + ring * step * (float) Math.sin(angle), size, paint);
            }
        }
    }
}
