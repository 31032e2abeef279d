/*
 * Runnable with two jobs picked by kind. Kind 0 animates a SharkMainActivity's top and bottom bars
 * back to zero margins, reversing the slide-out from SlideLayoutsRunnable, and shares
 * slideAnimator and started with it. Any other kind treats the target as a FavoritesAdapter.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.fentavio.sharkspace.SharkMainActivity;

import java.util.ArrayList;

import animators.MarginAnimatorBuilder;
import animators.MarginUpdater;
import app.nickname.FavoritesAdapter;

public final class AnimateLayoutsRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public AnimateLayoutsRunnable(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (kind) {

            case 0:

                SharkMainActivity target = (SharkMainActivity) this.target;

                // slide the top and bottom bars back to a zero margin
                MarginAnimatorBuilder topBuilder = new MarginAnimatorBuilder(target.rgbTopLayout);
                // When the bar's layout params carry no margins, no change is set and the built
                // animator moves nothing. The start value is the current margin, so a bar caught
                // mid-slide returns from where it is.
                if (topBuilder.hasMarginParams()) {
                    MarginUpdater margins = topBuilder.margins;
                    margins.top = margins.new ValueChange(margins.params.topMargin, 0);
                }
                final ObjectAnimator anim1 = topBuilder.build();
                MarginAnimatorBuilder bottomBuilder = new MarginAnimatorBuilder(target.rgbBottomLayout);
                if (bottomBuilder.hasMarginParams()) {
                    MarginUpdater margins = bottomBuilder.margins;
                    margins.bottom = margins.new ValueChange(margins.params.bottomMargin, 0);
                }
                final ObjectAnimator anim2 = bottomBuilder.build();

                // Cancelling the running set first stops a slide-out and this slide-back from
                // driving the same margins at once.
                if (target.slideAnimator != null) target.slideAnimator.cancel();
                target.slideAnimator = new AnimatorSet();
                target.slideAnimator.playTogether(anim1, anim2);
                target.slideAnimator.setDuration(700);
                target.slideAnimator.start();
                target.started = false;
                break;


            default:

                final FavoritesAdapter thizz = (FavoritesAdapter) this.target;

                // This runs only when both fields hold the same list object. The copy lets later
                // edits to items leave favorites untouched.
                if (thizz.favorites == thizz.items)
                    thizz.items = new ArrayList<>(thizz.favorites);

                break;
        }
    }
}
