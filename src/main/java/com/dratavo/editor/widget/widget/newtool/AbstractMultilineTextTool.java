/*
 * Multiline text tool that resizes by ten percent per step around its center and keeps its height
 * at least as tall as its text needs. increaseTool and decreaseTool change the width, height and
 * position, then call normalize. normalize raises the height to the measured text height, applies
 * the base normalize with the bounds, and resets gravity once the view has laid out.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.view.View;

import com.dratavo.common_uses.DensityUtils;

public abstract class AbstractMultilineTextTool extends TextTool {

    /**
     * Fraction of the current size added or removed per step; for example, a tool 200 wide grows
     * by 20 to 220, and its X moves left by 10.
     */
    private static final float RESIZE_RATIO = 0.1F;

    @Override
    public EditTextView getView(Context context) {
        final EditTextView view = super.getView(context);
        int padding = DensityUtils.dpToPx(3, view.getContext());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public AbstractMultilineTextTool(TextToolProperties properties) {
        super(properties);
    }

    @Override
    protected boolean isTextInViewBounds() {
        // Both values are cut to whole pixels, and the text counts as fitting only if the area
        // below the top padding is strictly taller than the text.
        int textAreaHeight = (int) getHeight() - (int) mTextToolView.getPaddingTop();
        return textAreaHeight > getHeightOfMultiLineText();
    }

    @Override
    public void increaseTool(float maxWidth, float maxHeight) {
        float widthDelta = getWidth() * RESIZE_RATIO;
        setWidth(getWidth() + widthDelta);
        if (getWidth() > maxWidth) {
            setWidth(maxWidth);
        }
        // The width is capped at maxWidth and X at zero before the height goes through the same
        // steps.
        setX(getX() - widthDelta / 2f);
        if (getX() < 0) {
            setX(0);
        }

        float heightDelta = getHeight() * RESIZE_RATIO;
        setHeight(getHeight() + heightDelta);
        if (getHeight() > maxHeight) {
            setHeight(maxHeight);
        }
        setY(getY() - heightDelta / 2f);
        if (getY() < 0) {
            setY(0);
        }

        normalize((int) maxWidth, (int) maxHeight);
    }

    @Override
    public void decreaseTool(float maxWidth, float maxHeight) {
        // Both deltas are taken from the size before either change, so width and height shrink by
        // the same ten percent; the height floor is enforced later by normalize.
        float widthDelta = getWidth() * RESIZE_RATIO;
        float heightDelta = getHeight() * RESIZE_RATIO;

        setWidth(getWidth() - widthDelta);
        setHeight(getHeight() - heightDelta);
        setX(getX() + widthDelta / 2f);
        setY(getY() + heightDelta / 2f);

        normalize((int) maxWidth, (int) maxHeight);
    }

    @Override
    public boolean isViewNeedToBeConfiguredOnStart() {
        return true;
    }

    @Override
    public boolean isTouchResizeSupported() {
        return true;
    }

    @Override
    public void normalize(int maxWidth, int maxHeight) {
        float minHeight = getMinHeight(maxHeight);
        float selectedHeight = getHeight();
        setHeight(Math.max(minHeight, selectedHeight));
        super.normalize(maxWidth, maxHeight);
        // Posted so that gravity is set after the view has handled the new size.
        mTextToolView.post(() -> {
            setGravity(mTextToolView);
        });
    }

    protected float getMinHeight(int maxHeight) {
        // Without layout params the view has not been placed yet, so no minimum applies. Otherwise
        // the text is measured at exactly the tool's width, with at most maxHeight, and that
        // measured height becomes the floor.
        if (mTextToolView.getLayoutParams() == null) {
            return 0;
        } else {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    (int) getWidth(),
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    View.MeasureSpec.AT_MOST);
            mTextToolView.measure(widthSpec, heightSpec);
            return mTextToolView.getMeasuredHeight();
        }
    }

    @Override
    public void setSize(float textSize) {
        setFontSize(textSize);
    }

}
