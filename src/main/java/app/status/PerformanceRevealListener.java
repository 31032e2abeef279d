/*
 * Reacts to the circular reveal of the fragment's performance panel. It makes the panel visible as
 * the animation starts. When the animation ends, it slides in the second and third image layers
 * once and shows the current score on the segment bar. It reads and writes fields of the fragment
 * it was built with, so that fragment's views must already be looked up.
 */
package app.status;

import android.animation.Animator;
import android.view.View;

import app.animation.AnimationSequence;
import app.animation.ViewAnimator;

public class PerformanceRevealListener implements Animator.AnimatorListener
{
    public final StatusFragment fragment;

    public PerformanceRevealListener(StatusFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.performanceStatusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // layersPending starts true and is cleared below, so the slide-in runs only on the first
        // reveal; createContentView resets score and bonusApplied but not this flag. Layer 2 moves
        // by -100 and layer 3 by +100, both starting at half alpha over 300 ms.
        if (fragment.layersPending) {
            ViewAnimator.Builder num2Builder = ViewAnimator.forView(fragment.performanceLayer2);
            num2Builder.translation = -100.0F;
            num2Builder.duration = 300;
            num2Builder.startAlpha = 0.5F;
            ViewAnimator num2Animator = num2Builder.build();

            ViewAnimator.Builder num3Builder = ViewAnimator.forView(fragment.performanceLayer3);
            num3Builder.translation = 100.0F;
            num3Builder.duration = 300;
            num3Builder.startAlpha = 0.5F;
            ViewAnimator num3Animator = num3Builder.build();

            AnimationSequence sequence = new AnimationSequence();
            sequence.add(num2Animator);
            sequence.add(num3Animator);
            sequence.start();

            fragment.layersPending = false;
        }

        //Show some prog bar here
        fragment.performanceBar.setVisibility(View.VISIBLE);

        // score is read when the reveal finishes, so a battery bonus that arrived earlier is
        // already included.
        fragment.performanceBar.setProgress(fragment.score);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
