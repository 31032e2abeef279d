/*
 * Ends the panel's closing animation by setting performanceStatus to GONE, so it takes no layout
 * space until an opening reveal shows it again.
 */
package app.games;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Closing reveal of the performance panel: the panel is hidden once the circle has shrunk.
 */
public class PerformanceHideListener extends AnimatorListenerAdapter {
    public final StatusFragment owner;

    public PerformanceHideListener(StatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.performanceStatus.setVisibility(View.GONE);
    }
}
