// Stand-in for jackandphantom's CarouselLayoutManager (carouselrecyclerview, served by no registry): the row carousel with its 3D, alpha and flat looks.
package com.jackandphantom.carouselrecyclerview;

import android.view.View;

public class CarouselLayoutManager extends com.azoft.carousellayoutmanager.CarouselLayoutManager
        implements com.azoft.carousellayoutmanager.CarouselLayoutManager.PostLayoutListener {

    boolean item3D, alpha, flat;

    public CarouselLayoutManager() {
        super(0, false);
        postLayoutListener = this;
    }

    @Override
    public void transform(View child, float offset) {
        float away = Math.min(1f, Math.abs(offset));
        float scale = flat ? 1f : 1f - 0.3f * away;
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(alpha ? 1f - 0.5f * away : 1f);
        child.setRotationY(item3D ? -30f * Math.max(-1f, Math.min(1f, offset)) : 0f);
    }
}
