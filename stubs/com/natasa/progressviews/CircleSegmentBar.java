// Stand-in for natasa ProgressViews' CircleSegmentBar (served by no registry): the progress ring drawn in segments.
package com.natasa.progressviews;

import android.content.Context;
import android.util.AttributeSet;

public class CircleSegmentBar extends CircleProgressBar {

    public CircleSegmentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        segments = 24;
    }

    public void setLinearGradientProgress(boolean gradient) {
        this.gradient = gradient;
        invalidate();
    }
}
