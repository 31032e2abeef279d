// Stand-in for azoft's zoom post-layout listener (com.mig35:carousellayoutmanager, not served): items shrink away from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transform(View child, float offset) {
        float scale = 1f / (1f + Math.abs(offset) * 0.5f);
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
