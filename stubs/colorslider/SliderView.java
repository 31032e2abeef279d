// Stand-in for the colour picker's slider base (QuadFlask colorpicker, served by no registry): a bar from one colour to another with a handle.
package colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import colorview.ColorPickerView;

/** value runs from 0 at the left to 1 at the right; moving it tells the picker. */
public abstract class SliderView extends View {

    public ColorPickerView picker;
    public float value = 1f;
    protected int color = Color.WHITE;
    private boolean showBorder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected SliderView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    protected abstract float valueOf(int color);

    /** The colour the slider stands for at value v. */
    protected abstract int colorAt(float v);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pad = getHeight() / 2f;
        value = Math.max(0f, Math.min(1f, (event.getX() - pad) / Math.max(1f, getWidth() - 2 * pad)));
        invalidate();
        if (picker != null) picker.onSliderMoved(this);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), pad = h / 2f, right = getWidth() - pad;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(pad, 0, right, 0, colorAt(0), colorAt(1), Shader.TileMode.CLAMP));
        canvas.drawRect(pad, h * 0.3f, right, h * 0.7f, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(h / 20f + 1);
        if (showBorder) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(pad, h * 0.3f, right, h * 0.7f, paint);
        }
        float x = pad + value * (right - pad);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorAt(value));
        canvas.drawCircle(x, pad, h * 0.35f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, pad, h * 0.35f, paint);
    }
}
