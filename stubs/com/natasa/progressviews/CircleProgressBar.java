// Stand-in for natasa ProgressViews' CircleProgressBar (served by no registry): a ring filled to a 0-100 progress.
package com.natasa.progressviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    /** Draws the filled part with a linear gradient instead of one colour. */
    protected boolean gradient;
    /** Number of gaps cut into the ring; 0 draws it whole. */
    protected int segments;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        oval.set(0, 0, Math.min(getWidth(), getHeight()), Math.min(getWidth(), getHeight()));
        oval.offset((getWidth() - oval.width()) / 2f, (getHeight() - oval.height()) / 2f);
        oval.inset(stroke / 2f, stroke / 2f);
        paint.setStrokeWidth(stroke);
        paint.setShader(null);
        // The track and fill colours and the stroke width are fixed here. ProgressViews' own bar
        // takes them from XML attributes and setters.
        paint.setColor(Color.rgb(66, 66, 66));
        drawRing(canvas, 360f);
        paint.setColor(Color.rgb(0, 200, 83));
        if (gradient) {
            paint.setShader(new LinearGradient(oval.left, oval.top, oval.right, oval.bottom,
                    Color.rgb(0, 229, 255), Color.rgb(0, 200, 83), Shader.TileMode.CLAMP));
        }
        drawRing(canvas, 360f * Math.max(0, Math.min(100, progress)) / 100f);
    }

    private void drawRing(Canvas canvas, float sweep) {
        if (segments == 0) {
            canvas.drawArc(oval, -90, sweep, false, paint);
            return;
        }
        float step = 360f / segments;
        for (float start = 0; start < sweep; start += step) {
            canvas.drawArc(oval, -90 + start, Math.min(step, sweep - start) * 0.8f, false, paint);
        }
    }
}
