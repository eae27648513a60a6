/*
 * Pairs a fixed animation target with a view that bindView may replace in place, so a holder of
 * the item sees the newer view on its next getView.
 */
package animation;

import android.view.View;

import app.editor.choice.AnimationQueue;

/**
 * One step of an {@link AnimationQueue}: the view that is to be bound to a target. The queue may
 * rebind the item to a newer view when further items pile up while an animation runs.
 */
public class AnimationItem {
    private final AnimationQueue.AnimationTarget target;
    private View view;

    public AnimationItem(AnimationQueue.AnimationTarget target, View view) {
        this.target = target;
        this.view = view;
    }

    public AnimationQueue.AnimationTarget getTarget() {
        return target;
    }

    public View getView() {
        return view;
    }

    /**
     * The view is not checked, so a null one is stored as given.
     */
    public void bindView(View view) {
        this.view = view;
    }
}
