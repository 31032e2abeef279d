/*
 * Describes one view's entrance as offsets, a start opacity and a duration gathered by a Builder.
 * It turns these into a single ObjectAnimator that moves translationX, translationY and alpha to
 * 0, 0 and 1 together.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * A view's entrance: it starts moved by translation (x) and translationY and at startAlpha, and
 * comes to its place at full opacity over duration ms. AnimationSequence plays it.
 */
public final class ViewAnimator {
    public final View view;
    public final float translation;
    public final float translationY;
    public final int duration;
    public final float startAlpha;

    public ViewAnimator(Builder builder) {
        this.view = builder.view;
        this.translation = builder.translation;
        this.translationY = builder.translationY;
        this.duration = builder.duration;
        this.startAlpha = builder.startAlpha;
    }

    public static Builder forView(View view) {
        return new Builder(view);
    }

    /** Puts the view at its start, so it does not show in place before its step plays. */
    public void prepare() {
        view.setTranslationX(translation);
        view.setTranslationY(translationY);
        view.setAlpha(startAlpha);
    }

    public Animator animator() {
        // The three properties run in one animator and share its duration. For example,
        // translation -100, duration 300 and startAlpha 0.5 start the view 100 px to the left at
        // half opacity and bring it into place in 300 ms.
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translation, 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, startAlpha, 1f)).setDuration(duration);
    }

    public static final class Builder {
        public final View view;
        public float translation;
        public float translationY;
        public int duration;
        /**
         * Unset fields mean no offset, no fade (alpha 1) and duration 0, so the animator from a
         * bare builder jumps straight to its end state.
         */
        public float startAlpha = 1f;

        public Builder(View view) {
            this.view = view;
        }

        public ViewAnimator build() {
            return new ViewAnimator(this);
        }
    }
}
