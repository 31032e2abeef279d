// Stand-in for jackandphantom's CarouselRecyclerview (carouselrecyclerview, served by no registry): a RecyclerView laid out as a carousel.
package com.jackandphantom.carouselrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselRecyclerview extends RecyclerView {

    private final CarouselLayoutManager manager = new CarouselLayoutManager();

    public CarouselRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(manager);
    }

    public void set3DItem(boolean item3D) {
        manager.item3D = item3D;
        manager.requestLayout();
    }

    public void setInfinite(boolean infinite) {
        manager.circle = infinite;
        manager.requestLayout();
    }

    public void setAlpha(boolean alpha) {
        manager.alpha = alpha;
        manager.requestLayout();
    }

    public void setFlat(boolean flat) {
        manager.flat = flat;
        manager.requestLayout();
    }

    public CarouselLayoutManager getCarouselLayoutManager() {
        return manager;
    }

    public int getSelectedPosition() {
        return manager.getSelectedPosition();
    }
}
