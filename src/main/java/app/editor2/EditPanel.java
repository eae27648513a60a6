/*
 * Swaps the views that make up an editor panel: a toolbar or options view in the parent group, and
 * a tool-specific content view in the container. Each switch plays a 200 ms upward translate on
 * the outgoing view. When that translate ends, the outgoing view is replaced by a newly inflated
 * one, which then slides in from above, and the Callback is told. The collapse and expand methods
 * also resize the container between one and two toolbar heights before the new content is
 * attached. Callers can read the current views through the getters. Those views change only when
 * the hide animation ends, so they return the old view until then.
 */
package app.editor2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.Toolbar;

import app.editor.state.ToolType;

import java.lang.ref.WeakReference;

import app.res.ResourceIds;
import app.res.ResourceLayouts;
import app.res.StringIds;

public class EditPanel {
    /**
     * A weak reference, so every later inflation relies on the context still being reachable.
     */
    private WeakReference<Context> contextRef;
    private View contentView;
    private View optionsView;
    private View toolbarView;
    /**
     * The toolbar and options views take turns inside parent, and the content views take turns
     * inside container.
     */
    private ViewGroup parent, container;
    /**
     * Height of the platform action bar in pixels, read once in the constructor. It sets the
     * distance of every translate and the container height range.
     */
    private int toolbarHeight;
    private Callback callback;

    public EditPanel(Context context, ViewGroup parent, ViewGroup container, Callback callback) {
        this.contextRef = new WeakReference<>(context);
        toolbarView = LayoutInflater.from(context).inflate(ResourceLayouts.toolbarPanel, null);
        ((Toolbar)toolbarView.findViewById(ResourceIds.toolbar)).setTitle(StringIds.toolbarTitle);
        optionsView = LayoutInflater.from(context).inflate(ResourceLayouts.optionsPanel, null);
        contentView = LayoutInflater.from(context).inflate(ResourceLayouts.contentPanel, null);
        this.container = container;
        this.parent = parent;

        // Only the toolbar and the first content view are attached at first. The options view
        // waits until swapViews adds it.
        parent.addView(toolbarView);
        this.container.addView(contentView);
        this.callback = callback;
        TypedArray styledAttributes =
                context.obtainStyledAttributes(new int[] {android.R.attr.actionBarSize});
        // Falls back to 0 if the theme does not define actionBarSize. All translates would then
        // have zero distance.
        toolbarHeight = styledAttributes.getDimensionPixelSize(0, 0);
        styledAttributes.recycle();
    }

    private TranslateAnimation createHideToolbarAnimation() {
        int[] attrs = new int[] {android.R.attr.actionBarSize};
        TypedArray typedArray = contextRef.get().obtainStyledAttributes(attrs);
        // Moves the view up by one toolbar height. With toolbarHeight 168, the view ends 168 px
        // above its laid-out position.
        TranslateAnimation animation =
                new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, -toolbarHeight);
        animation.setDuration(200);
        typedArray.recycle();
        return animation;
    }

    private TranslateAnimation createSlideUpAnimation(int heightToTravel) {
        // The view starts heightToTravel pixels above its place and moves down into it. It runs
        // for 200 ms after a 100 ms delay.
        TranslateAnimation animation =
                new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, -heightToTravel,
                        Animation.ABSOLUTE, 0);
        animation.setDuration(200);
        animation.setStartOffset(100);
        return animation;
    }

    /**
     * Sets the container's layout height to each animated integer value, so the container resizes
     * on every frame.
     */
    private void onHeightAnimationUpdate(ValueAnimator valueAnimator) {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = value;
        container.setLayoutParams(layoutParams);
    }

    /**
     * Same body as onHeightAnimationUpdate. It is attached to the expanding animator.
     */
    private void onHeightAnimationUpdateReverse(ValueAnimator valueAnimator) {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = value;
        container.setLayoutParams(layoutParams);
    }

    /**
     * The new content layout comes from the mode's iconRes. It is inflated, attached and announced
     * only after the old content has finished sliding up.
     */
    private void transitionTo(final ToolType mode) {
        TranslateAnimation animation = createHideToolbarAnimation();
        animation.setAnimationListener(
                new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.removeView(contentView);
                        // A new view is inflated on each transition. Callers holding the previous
                        // content view keep a detached view.
                        contentView = LayoutInflater.from(contextRef.get()).inflate(mode.iconRes, null);
                        container.addView(contentView);
                        contentView.startAnimation(createSlideUpAnimation(toolbarHeight));
                        callback.onContentChanged(contentView);
                    }
                });
        contentView.startAnimation(animation);
    }

    /**
     * A fresh options panel is inflated before swapViews runs. Passing false hides the toolbar and
     * then attaches this new options view in its place.
     */
    public void showMode(ToolType mode) {
        transitionTo(mode);
        optionsView = LayoutInflater.from(contextRef.get()).inflate(ResourceLayouts.optionsPanel, null);
        swapViews(false);
    }

    public void showCrop() {
        transitionTo(ToolType.CROP);
        // Same flow as showMode, but with the crop options layout and the CROP content.
        optionsView = LayoutInflater.from(contextRef.get()).inflate(ResourceLayouts.cropOptionsPanel, null);
        swapViews(false);
    }

    public void showDefault() {
        transitionTo(ToolType.DEFAULT);
        // Keeps the current options view and passes true, so the options view slides up and the
        // toolbar returns.
        swapViews(true);
    }

    public View getContentView() {
        return contentView;
    }

    public View getToolbarView() {
        return toolbarView;
    }

    /**
     * Runs in three steps: the old content slides up, then the container shrinks from two toolbar
     * heights to one, then the DEFAULT content is attached and slides in. With toolbarHeight 168,
     * the container goes from 336 to 168 px.
     */
    public void animateToolbarCollapse() {
        final ValueAnimator heightAnimator =
                ValueAnimator.ofInt(toolbarHeight * 2, toolbarHeight);
        heightAnimator.addUpdateListener(this::onHeightAnimationUpdate);
        TranslateAnimation animation = createHideToolbarAnimation();
        animation.setAnimationListener(
                new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.removeView(contentView);
                        // The new view is announced before it is attached. The height animator's
                        // end listener adds it to the container.
                        contentView = LayoutInflater.from(contextRef.get()).inflate(ToolType.DEFAULT.iconRes, null);
                        callback.onContentChanged(contentView);
                        heightAnimator.start();
                    }
                });
        heightAnimator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        container.addView(contentView);
                        // Slides in from twice the toolbar height above.
                        contentView.startAnimation(createSlideUpAnimation(toolbarHeight * 2));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
        contentView.startAnimation(animation);
        // Runs at the same time as the content change and brings the toolbar back in place of the
        // options view.
        swapViews(true);
    }

    /**
     * toolbarHasFocus names the view that will end up shown. The other view is the one animated
     * out and then removed. For example, false animates the toolbar out, replaces it with
     * optionsView, and reports optionsView to onViewShown.
     */
    public void swapViews(boolean toolbarHasFocus) {
        TranslateAnimation animation = createHideToolbarAnimation();
        animation.setAnimationListener(
                new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Both views are chosen when the animation ends, so a reassigned
                        // optionsView at that moment is the one used.
                        final View viewToRemove = !toolbarHasFocus ? toolbarView : optionsView;
                        parent.removeView(viewToRemove);
                        final View viewToAdd = toolbarHasFocus ? toolbarView : optionsView;
                        parent.addView(viewToAdd);
                        viewToAdd.startAnimation(createSlideUpAnimation(toolbarHeight));
                        callback.onViewShown(viewToAdd);
                    }
                });
        (toolbarHasFocus ? optionsView : toolbarView).startAnimation(animation);
    }

    /**
     * Mirror of animateToolbarCollapse. The container grows from one to two toolbar heights, and
     * then the ADJUST content is attached and the options view replaces the toolbar.
     */
    public void animateToolbarExpand() {
        final ValueAnimator heightAnimator =
                ValueAnimator.ofInt(toolbarHeight, toolbarHeight * 2);
        heightAnimator.addUpdateListener(this::onHeightAnimationUpdateReverse);
        Animation animation = createHideToolbarAnimation();
        animation.setAnimationListener(
                new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.removeView(contentView);
                        contentView = LayoutInflater.from(contextRef.get()).inflate(ToolType.ADJUST.iconRes, null);
                        callback.onContentChanged(contentView);
                        heightAnimator.start();
                    }
                });
        heightAnimator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        container.addView(contentView);
                        contentView
                                .startAnimation(createSlideUpAnimation(2 * toolbarHeight));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
        contentView.startAnimation(animation);
        swapViews(false);
    }

    /**
     * onViewShown receives the view just attached to the parent. onContentChanged receives the new
     * content view. After transitionTo that view is already attached, but after collapse or expand
     * it is not attached yet.
     */
    public interface Callback {
        void onViewShown(View view);

        void onContentChanged(View view);
    }
}
