/*
 * Groups ViewAnimators into steps and plays them as one sequential AnimatorSet made of one
 * parallel set per step.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays ViewAnimators in steps: those added to one step play together, and then() begins a step
 * that plays once the one before has ended.
 */
public final class AnimationSequence {
    public final List<List<ViewAnimator>> steps = new ArrayList<>();

    public AnimationSequence() {
        // Opens the first step, so add() always has a list to append to.
        then();
    }

    public void add(ViewAnimator animator) {
        // Always appends to the newest step.
        steps.get(steps.size() - 1).add(animator);
    }

    public void then() {
        steps.add(new ArrayList<ViewAnimator>());
    }

    public void start() {
        List<Animator> parts = new ArrayList<>();
        for (List<ViewAnimator> step : steps) {
            List<Animator> together = new ArrayList<>();
            for (ViewAnimator animator : step) {
                // Every view of every step is moved to its start position before anything plays,
                // so views of later steps stay hidden until their turn.
                animator.prepare();
                together.add(animator.animator());
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(together);
            parts.add(set);
        }
        AnimatorSet all = new AnimatorSet();
        // A step's set ends only when its longest animator ends, and only then does the next step
        // begin.
        all.playSequentially(parts);
        all.start();
    }
}
