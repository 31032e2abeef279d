package app.status;

import android.animation.Animator;
import android.view.View;

import app.animation.AnimationSequence;
import app.animation.ViewAnimator;

/**
 * Runs when the performance layer's circular reveal starts and ends, working on the StatusFragment
 * that owns that layer.
 */
public class PerformanceRevealListener implements Animator.AnimatorListener
{
    public final StatusFragment activity;

    public PerformanceRevealListener(StatusFragment activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.performanceStatusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Layers 2 and 3 slide in only on the first reveal. Later reveals leave them where they
        // are.
        if (activity.firstReveal) {
            ViewAnimator.Builder num2Builder = ViewAnimator.forView(activity.performanceLayer2);
            num2Builder.translation = -100.0F;
            num2Builder.duration = 300;
            num2Builder.startAlpha = 0.5F;
            ViewAnimator num2Animator = num2Builder.build();

            ViewAnimator.Builder num3Builder = ViewAnimator.forView(activity.performanceLayer3);
            num3Builder.translation = 100.0F;
            num3Builder.duration = 300;
            num3Builder.startAlpha = 0.5F;
            ViewAnimator num3Animator = num3Builder.build();

            AnimationSequence sequence = new AnimationSequence();
            sequence.add(num2Animator);
            sequence.add(num3Animator);
            sequence.start();

            activity.firstReveal = false;
        }

        //Show some prog bar here
        activity.performanceBar.setVisibility(View.VISIBLE);

        // Set on every reveal, so the bar shows the score as it stands now, including later
        // battery bonuses.
        activity.performanceBar.setProgress(activity.score);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
