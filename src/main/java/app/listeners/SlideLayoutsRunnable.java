/*
 * Runnable with three behaviours picked by kind. Kind 0 slides a SharkMainActivity's top and
 * bottom bars off screen with negative margins over 700 ms, sharing slideAnimator and started with
 * AnimateLayoutsRunnable. Kind 1 scrolls a MainActivity's scroll view to its bottom, and other
 * kinds pass the target to UnityAdsImplementation.a.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.fentavio.sharkspace.SharkMainActivity;
import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;

import animators.MarginAnimatorBuilder;
import animators.MarginUpdater;

public final class SlideLayoutsRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public SlideLayoutsRunnable(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
  public final void run() {

        switch (kind) {

            case 0:

                final SharkMainActivity target = (SharkMainActivity) this.target;

                // Each offset is the bar's height times densityDpi / 160. For example, at 320 dpi
                // the factor is 2.0, so a 60-pixel bar gives 120, and its margin is animated to
                // -120.
                final int topMargin = (int) ((float) target.rgbTopLayout.getHeight() * (target.getResources().getDisplayMetrics().densityDpi / 160.0f));
                final int bottomMargin = (int) ((float) target.rgbBottomLayout.getHeight() * (target.getResources().getDisplayMetrics().densityDpi / 160.0f));

                // slide the top and bottom bars out of the screen
                MarginAnimatorBuilder topBuilder = new MarginAnimatorBuilder(target.rgbTopLayout);
                if (topBuilder.hasMarginParams()) {
                    MarginUpdater margins = topBuilder.margins;
                    margins.top = margins.new ValueChange(margins.params.topMargin, -topMargin);
                }
                final ObjectAnimator anim1 = topBuilder.build();
                MarginAnimatorBuilder bottomBuilder = new MarginAnimatorBuilder(target.rgbBottomLayout);
                if (bottomBuilder.hasMarginParams()) {
                    MarginUpdater margins = bottomBuilder.margins;
                    margins.bottom = margins.new ValueChange(margins.params.bottomMargin, -bottomMargin);
                }
                final ObjectAnimator anim2 = bottomBuilder.build();

                // Cancelling the previous set stops a running slide-back. The new animators start
                // from the current margins, so a reversal partway through continues from where the
                // bars are.
                if (target.slideAnimator != null) target.slideAnimator.cancel();
                target.slideAnimator = new AnimatorSet();
                target.slideAnimator.playTogether(anim1, anim2);
                target.slideAnimator.setDuration(700);
                target.slideAnimator.start();
                // started turns true as soon as the slide begins, not when it ends. The click
                // handlers read it to decide whether to call refreshUi.
                target.started = true;
                break;


            case 1:

                MainActivity value = (MainActivity) this.target;

                value.scrollView.fullScroll(View.FOCUS_DOWN);

                break;


            default:

                UnityAdsImplementation.a((IUnityAdsTokenListener) this.target);
                break;
        }
    }
}
