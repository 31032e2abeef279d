// Stand-in for john990's WaveView (served by no registry): a level 0-100 drawn as a filled height with a wavy top.
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Draws one still wave in a fixed colour. John990's view animates two waves whose colours and
     * sizes come from XML attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float level = h * (1 - Math.max(0, Math.min(100, progress)) / 100f);
        float amplitude = progress <= 0 || progress >= 100 ? 0 : h / 30f;
        path.reset();
        path.moveTo(0, h);
        for (float x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(x / w * 4 * Math.PI));
        }
        path.lineTo(w, h);
        path.close();
        paint.setColor(Color.rgb(41, 182, 246));
        canvas.drawPath(path, paint);
    }
}
