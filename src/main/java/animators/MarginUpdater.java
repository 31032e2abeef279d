/*
 * Interpolates a view's top and bottom margins as an animated fraction moves, writing them back
 * through setLayoutParams so that the view is laid out again.
 */
package animators;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's top and bottom margins at a fraction of their ValueChange. params is null when the
 * view's layout params carry no margins.
 */
public final class MarginUpdater {
    public final View view;
    public final ViewGroup.MarginLayoutParams params;
    public ValueChange top;
    public ValueChange bottom;

    public MarginUpdater(View view) {
        this.view = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        this.params = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
    }

    /** Called by the animator built in MarginAnimatorBuilder. */
    public void setFraction(float fraction) {
        // Views without margin params are left untouched; a null top or bottom leaves that margin
        // as it is.
        if (params == null) return;
        if (top != null) params.topMargin = top.at(fraction);
        if (bottom != null) params.bottomMargin = bottom.at(fraction);
        view.setLayoutParams(params);
    }

    public final class ValueChange {
        public final int from;
        public final int to;

        public ValueChange(int from, int to) {
            this.from = from;
            this.to = to;
        }

        public int at(float fraction) {
            // A rounded linear step: from 0 to 10 at fraction 0.25 gives Math.round(2.5), which is
            // 3.
            return Math.round(from + (to - from) * fraction);
        }
    }
}
