/*
 * Snaps the list to its nearest item each time scrolling comes to rest.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * When a game list stops scrolling, it scrolls on until the item nearest its middle is centred.
 */
public class CarouselScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) return;
        boolean horizontal = recyclerView.getLayoutManager().canScrollHorizontally();
        // This is twice the list's centre; each child's centre below is also doubled (left +
        // right), so the two compare without halving.
        int middle = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
        int offset = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childMiddle = horizontal ? child.getLeft() + child.getRight() : child.getTop() + child.getBottom();
            if (Math.abs(childMiddle - middle) < Math.abs(offset)) offset = childMiddle - middle;
        }
        // Halves the doubled difference. A child spanning 100 to 300 in a 600-wide list gives 400
        // - 600 = -200, so the list scrolls by -100 and the child's centre moves from 200 to 300.
        offset /= 2;
        // An offset of 0 means an item is already centred, so the idle state after a snap starts
        // no further scroll.
        if (offset != 0) recyclerView.smoothScrollBy(horizontal ? offset : 0, horizontal ? 0 : offset);
    }
}
