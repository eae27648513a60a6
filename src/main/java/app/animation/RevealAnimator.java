/*
 * Builds animations for a view that implements CircularRevealWidget. createRevealAnimator runs two
 * animators together: one moves the widget's reveal info to a new center and radius, and one is
 * the platform circular reveal clip, which starts from the widget's current radius.
 * createRevealListener builds the widget's reveal cache when an animation starts and destroys it
 * when the animation ends, so it is meant to be attached to the returned animator.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimator {

    @NonNull
    public static Animator createRevealAnimator(
        @NonNull CircularRevealWidget revealTarget, float cx, float cy, float endRadius) {

      // Animates the widget's RevealInfo from its current value to the target center and radius,
      // using the widget's own property and evaluator.
      Animator animator =
          ObjectAnimator.ofObject(
              revealTarget,
              CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
              CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
              new CircularRevealWidget.RevealInfo(cx, cy, endRadius));

      // The current reveal info supplies the start radius, so callers must set it first; the
      // property animator above is already built when this check throws.
      CircularRevealWidget.RevealInfo revealInfo = revealTarget.getRevealInfo();
      if (revealInfo == null) {
        throw new IllegalStateException(
            "Caller must set a non-null RevealInfo before calling this.");
      }

      float startRadius = revealInfo.radius;
      // The target must also be a View for this cast. The center is truncated to whole pixels, so
      // 12.7 becomes 12.
      Animator circularRevealAnimator =
          ViewAnimationUtils.createCircularReveal(
              (View) revealTarget, (int) cx, (int) cy, startRadius, endRadius);

      AnimatorSet animatorSet = new AnimatorSet();
      // Both animators share one set so they start together and follow the set's timing.
      animatorSet.playTogether(animator, circularRevealAnimator);
      return animatorSet;
    }

    @NonNull
    public static Animator.AnimatorListener createRevealListener(
        @NonNull final CircularRevealWidget revealTarget) {

      return new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animator) {
          revealTarget.buildCircularRevealCache();
        }

        @Override
        public void onAnimationEnd(Animator animator) {
          revealTarget.destroyCircularRevealCache();
        }
      };
    }
}
