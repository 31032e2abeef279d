/*
 * Runs when the circular reveal of the fragment's performance panel starts and ends. At the start
 * it makes the panel visible so the growing circle can be seen. At the end it fills the circular
 * performance bar with the fragment's score, so the bar shows whatever score has built up by that
 * moment. On the first reveal only, it also slides in image layers 2 and 3.
 */
package app.games2;

import android.animation.Animator;
import android.view.View;

import app.animation.ViewAnimator;
import app.animation.AnimationSequence;

public class PerformanceRevealListener implements Animator.AnimatorListener {
    public final StatusFragment fragment;

    public PerformanceRevealListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // layersPending is cleared after the slide, so later reveals only update the bar.
        // createContentView does not set it back to true.
        if(this.fragment.layersPending){
            // Layer 2 moves with translation -100 and layer 3 with +100, both over 300 with a
            // starting alpha of 0.5. Unlike the sequence in StatusFragment, no then() call
            // separates the two entries.
            ViewAnimator.Builder layout2Builder = ViewAnimator.forView(fragment.performanceImageLayer2);
            layout2Builder.translation = -100f;
            layout2Builder.duration = 300;
            layout2Builder.startAlpha = 0.5f;
            ViewAnimator animatorLayout2 = layout2Builder.build();
            ViewAnimator.Builder layout3Builder = ViewAnimator.forView(fragment.performanceImageLayer3);
            layout3Builder.translation = 100f;
            layout3Builder.duration = 300;
            layout3Builder.startAlpha = 0.5f;
            ViewAnimator animatorLayout3 = layout3Builder.build();
            AnimationSequence animationSequence = new AnimationSequence();
            animationSequence.add(animatorLayout2);
            animationSequence.add(animatorLayout3);
            animationSequence.start();
            fragment.layersPending = false;

        }

        // The bar is made visible before its progress is set, and it takes performanceScore as its
        // progress value.
        this.fragment.performanceBar.setVisibility(View.VISIBLE);
        this.fragment.performanceBar.setProgress(this.fragment.performanceScore);

    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.fragment.performanceStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
