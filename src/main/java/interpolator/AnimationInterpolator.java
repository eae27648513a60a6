/*
 * Has one stateless method, so a single instance can serve many animations.
 */
package interpolator;

import android.animation.TimeInterpolator;

/**
 * Eases in and out: the change starts slowly, is fastest half way and slows down again at the
 * end (a half cosine wave).
 */
public class AnimationInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        // At t=0 this gives cos(π)/2+0.5=0, at t=0.5 it gives 0.5, and at t=1 it gives
        // cos(2π)/2+0.5=1.
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
