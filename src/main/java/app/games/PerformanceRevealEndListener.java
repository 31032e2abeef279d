package app.games;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Closing reveal of the performance panel: the panel is hidden once the circle has shrunk.
 */
public class PerformanceRevealEndListener extends AnimatorListenerAdapter {
    public final StatusFragment owner;

    public PerformanceRevealEndListener(StatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.performanceStatus.setVisibility(View.GONE);
    }
}
