/*
 * Wraps a view in a MarginUpdater and animates that updater's fraction from 0 to 1; the caller
 * sets the updater's top and bottom changes before starting the animator.
 */
package animators;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds an animator that moves a view's margins from each ValueChange's start to its end.
 */
public final class MarginAnimatorBuilder {
    public final MarginUpdater margins;

    public MarginAnimatorBuilder(View view) {
        this.margins = new MarginUpdater(view);
    }

    public boolean hasMarginParams() {
        return margins.params != null;
    }

    public ObjectAnimator build() {
        // ObjectAnimator finds setFraction by reflection from the name "fraction", so the setter
        // must keep that name and stay public.
        return ObjectAnimator.ofFloat(margins, "fraction", 0f, 1f);
    }
}
