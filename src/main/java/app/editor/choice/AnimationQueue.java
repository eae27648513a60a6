/*
 * Swaps the view bound to an AnimationTarget, one queued item at a time. The target's current view
 * drops by its own height and fades out, then the item's view is bound and rises and fades back in
 * over 200 ms. The running flag stops enqueue from starting a second chain, and the end of each
 * enter animation starts the next item.
 */
package app.editor.choice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import animation.AnimationItem;

public class AnimationQueue {
    private List<AnimationItem> queue = new ArrayList<>();
    private AnimatorSet exitAnimation = new AnimatorSet();
    private AnimatorSet enterAnimation = new AnimatorSet();
    private boolean running;

    public void enqueue(AnimationItem item) {
        queue.add(item);
        if (running) {
            return;
        }
        playNext();
    }

    private void playNext() {
        // An empty queue ends the chain, so the next enqueue starts a new one.
        if (queue.size() == 0) {
            running = false;
            return;
        }
        running = true;
        final AnimationItem item = queue.remove(0);
        final AnimationTarget target = item.getTarget();

        // An item whose view is already bound to the target is skipped.
        if (item.getView() == item.getTarget().getView()) {
            playNext();
            return;
        }
        final float height = target.getView().getHeight();
        exitAnimation.playTogether(
                ObjectAnimator.ofFloat(null, View.Y, 0f, height),
                ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 0f)
        );
        exitAnimation.setTarget(target.getView());
        // With zero duration the exit ends at once, so only the enter animation is seen.
        exitAnimation.setDuration(0);
        exitAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pending items are collapsed: if A is playing and B then C were queued, A takes
                // C's view and both B and C are dropped.
                if (queue.size() != 0) {
                    View nextView = queue.get(queue.size() - 1).getView();
                    item.bindView(nextView);
                    queue.clear();
                }
                // The exit left the view at Y equal to its height and alpha 0, so both are reset
                // before the target rebinds.
                target.getView().setY(0f);
                target.getView().setAlpha(1f);
                // Both AnimatorSets are reused for every item, so their listeners are removed
                // after use to keep them from stacking.
                exitAnimation.removeAllListeners();
                target.bindView(item.getView());
                enterAnimation.setTarget(target.getView());
                enterAnimation.start();
            }
        });
        enterAnimation.playTogether(
                ObjectAnimator.ofFloat(null, View.Y, height, 0f),
                ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f)
        );
        enterAnimation.setDuration(200);
        enterAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listeners go and running is cleared before the next item plays, so the
                // next item's listener stays and its animation counts as running.
                enterAnimation.removeAllListeners();
                running = false;
                playNext();
                target.onBeforeAnimate();
            }
        });
        exitAnimation.start();
        // onAfterAnimate runs right after the exit starts, before its end callback binds the new
        // view.
        target.onAfterAnimate();
    }

    public interface AnimationTarget {

        View getView();

        void bindView(View view);

        void onBeforeAnimate();

        void onAfterAnimate();
    }

}
