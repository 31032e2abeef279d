/*
 * Drives the performance panel's opening reveal through StatusFragment's shared fields.
 * onAnimationStart makes performanceStatus visible before the circle grows. onAnimationEnd plays
 * the layers' slide-in the first time only, then shows the current score on the bar.
 */
package app.games;

import android.animation.Animator;
import android.view.View;

import app.animation.ViewAnimator;
import app.animation.AnimationSequence;

/**
 * Listener for the performance panel's opening reveal. The panel becomes visible at start, and the
 * bar shows the score at the end. The score includes any battery bonus received by then.
 */
public class PerformanceRevealListener
        implements Animator.AnimatorListener {
    public final StatusFragment owner;

    public PerformanceRevealListener(StatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs once, because layersPending is cleared below.
        if(owner.layersPending) {
            ViewAnimator.Builder builder1 = ViewAnimator.forView(owner.performanceLayer2);
            // Layer 2 enters from 100 px to the left and layer 3 from 100 px to the right, both
            // starting at half opacity and taking 300 ms. They are added to the same step, so they
            // move together.
            builder1.translation = -100.0f;
            builder1.duration = 300;
            builder1.startAlpha = 0.5f;
            ViewAnimator animator1 = builder1.build();
            ViewAnimator.Builder builder2 = ViewAnimator.forView(owner.performanceLayer3);
            builder2.translation = 100.0f;
            builder2.duration = 300;
            builder2.startAlpha = 0.5f;
            ViewAnimator animator2 = builder2.build();
            AnimationSequence animationSequence = new AnimationSequence();
            animationSequence.add(animator1);
            animationSequence.add(animator2);
            animationSequence.start();
            owner.layersPending = false;
        }
        // Progress is set on every opening, so later score changes appear the next time.
        owner.performanceBar.setVisibility(View.VISIBLE);
        owner.performanceBar.setProgress(owner.performanceScore);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.performanceStatus.setVisibility(View.VISIBLE);
    }
}
