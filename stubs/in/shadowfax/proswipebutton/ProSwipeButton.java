// Stand-in for ProSwipeButton (in.shadowfax:proswipebutton, served by no registry): a track with a thumb to swipe to its end.
package in.shadowfax.proswipebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging the thumb past nine tenths of the track calls onSwipeConfirm and leaves the button busy
 * until a(boolean) reports the result: true keeps the thumb at the end, false returns it.
 */
public class ProSwipeButton extends View {

    public interface OnSwipeListener {
        void onSwipeConfirm();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSwipeListener listener;
    private float thumbX;
    private boolean dragging, busy;

    public ProSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    /** Ends the busy state after a swipe; success keeps the thumb at the end. */
    public void a(boolean success) {
        busy = false;
        thumbX = success ? maxX() : 0;
        invalidate();
    }

    private float maxX() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(height * 5, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (busy) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = event.getX() <= thumbX + getHeight();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                thumbX = Math.max(0, Math.min(maxX(), event.getX() - getHeight() / 2f));
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && thumbX >= maxX() * 0.9f) {
                    thumbX = maxX();
                    busy = true;
                    if (listener != null) listener.onSwipeConfirm();
                } else {
                    thumbX = 0;
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                thumbX = 0;
                dragging = false;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2f;
        paint.setColor(Color.rgb(38, 50, 56));
        canvas.drawRoundRect(0, 0, getWidth(), h, r, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.35f);
        canvas.drawText(busy ? "..." : "Swipe", getWidth() / 2f, r + h * 0.12f, paint);
        paint.setColor(Color.rgb(0, 200, 83));
        canvas.drawCircle(thumbX + r, r, r * 0.85f, paint);
    }
}
