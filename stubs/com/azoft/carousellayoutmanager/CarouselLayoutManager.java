// Stand-in for azoft's CarouselLayoutManager (com.mig35:carousellayoutmanager, not served): one row of items, the selected one centred.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Items stand one item size apart along the row (a column when the orientation is 1); scrolling
 * moves the row, and when it stops the nearest item is drawn back to the centre. A circle layout
 * wraps around without end.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /** Gets each laid-out child with its distance from the centre, in items. */
    public interface PostLayoutListener {
        void transform(View child, float offset);
    }

    /** The post-layout listener. */
    public PostLayoutListener postLayoutListener;
    public boolean circle;
    private final boolean vertical;
    private int scroll, itemSize;
    private RecyclerView view;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        vertical = orientation == 1;
        circle = circleLayout;
    }

    /** The adapter position at the centre, or -1 with no items. */
    public int getSelectedPosition() {
        int count = getItemCount();
        if (count == 0) return -1;
        return Math.floorMod(itemSize == 0 ? 0 : Math.round((float) scroll / itemSize), count);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return !vertical;
    }

    @Override
    public boolean canScrollVertically() {
        return vertical;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.view = view;
    }

    /**
     * Snaps the nearest item back to the centre once scrolling stops. Azoft's own manager does not
     * do this by itself and leaves it to a CenterScrollListener added to the RecyclerView.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || itemSize == 0 || view == null) return;
        int d = Math.round((float) scroll / itemSize) * itemSize - scroll;
        if (d != 0) view.smoothScrollBy(vertical ? 0 : d, vertical ? d : 0);
    }

    private int scrollBy(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || itemSize == 0) return 0;
        if (!circle) d = Math.max(-scroll, Math.min(d, (count - 1) * itemSize - scroll));
        scroll += d;
        onLayoutChildren(recycler, state);
        return d;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) return;
        if (itemSize == 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            itemSize = Math.max(1, vertical ? getDecoratedMeasuredHeight(first) : getDecoratedMeasuredWidth(first));
            recycler.recycleView(first);
        }
        if (!circle) scroll = Math.max(0, Math.min(scroll, (count - 1) * itemSize));
        int length = vertical ? getHeight() : getWidth();
        float centre = (float) scroll / itemSize;
        int half = length / 2 / itemSize + 1;
        int from = (int) Math.floor(centre) - half, to = (int) Math.ceil(centre) + half;
        if (circle && to - from + 1 > count) {
            from = Math.round(centre) - (count - 1) / 2;
            to = from + count - 1;
        }
        for (int i = from; i <= to; i++) {
            if (!circle && (i < 0 || i >= count)) continue;
            View child = recycler.getViewForPosition(Math.floorMod(i, count));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            int along = Math.round(length / 2f + (i - centre) * itemSize);
            int left = vertical ? (getWidth() - w) / 2 : along - w / 2;
            int top = vertical ? along - h / 2 : (getHeight() - h) / 2;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            if (this.postLayoutListener != null) this.postLayoutListener.transform(child, i - centre);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
