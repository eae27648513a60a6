/*
 * Every AnimationListener callback gets an empty body here, so a subclass overrides just the
 * events it handles, and any callback it leaves alone ignores its event.
 */
package app.editor2;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing by default, so a caller overrides only the callbacks it
 * needs (EditPanel reacts to onAnimationEnd alone).
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
