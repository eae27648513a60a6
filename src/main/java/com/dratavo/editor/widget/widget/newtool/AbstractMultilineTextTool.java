package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.data.entity.editor.TextToolContent;

import app.model.ElementId;
import app.model.Savable;

import java.util.Arrays;

/**
 * Multiline text tool that resizes in 10% steps about its centre. Its height never goes below the
 * measured text height.
 */
public abstract class AbstractMultilineTextTool extends TextTool {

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
        // Top padding is subtracted and both values are truncated to int. Text counts as fitting
        // only when it is strictly shorter.
        int textAreaHeight = (int) getHeight() - (int) mTextToolView.getPaddingTop();
        return textAreaHeight > getHeightOfMultiLineText();
    }

    @Override
    public void increaseTool(float maxWidth, float maxHeight) {
        // Width 200 grows by 20 to 220 and x moves left by 10. Width is capped at maxWidth and x
        // at 0. The x shift still uses the full delta.
        float widthDelta = getWidth() * RESIZE_RATIO;
        setWidth(getWidth() + widthDelta);
        if (getWidth() > maxWidth) {
            setWidth(maxWidth);
        }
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
        // Width 200 shrinks to 180 and x moves right by 10. Height has no lower bound here except
        // the one normalize applies.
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
        // The height is raised to fit the text before the base normalize runs.
        float minHeight = getMinHeight(maxHeight);
        float selectedHeight = getHeight();
        setHeight(Math.max(minHeight, selectedHeight));
        super.normalize(maxWidth, maxHeight);
        // Posted so gravity is applied after the pending layout.
        mTextToolView.post(() -> {
            setGravity(mTextToolView);
        });
    }

    protected float getMinHeight(int maxHeight) {
        // Before the view has layout params there is no minimum.
        if (mTextToolView.getLayoutParams() == null) {
            return 0;
        } else {
            // Measures at the exact tool width, with height at most maxHeight.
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
        // Changes only the font size, not the tool geometry.
        setFontSize(textSize);
    }

    /**
     * The shared defaults of this tool type (a static of the subclass), which the setters below
     * write to and build() copies from.
     */
    protected abstract StickyToolSetting getToolDefaults();

    /**
     * Makes this tool's own view the first time getMultilineView runs.
     */
    protected abstract void createView(Context context);

    @Override
    protected void setDefaultFontFamily(String font) {
        getToolDefaults().fontFamily = font;
    }

    @Override
    protected void setDefaultBold(boolean bold) {
        getToolDefaults().bold = bold;
    }

    @Override
    protected void setDefaultItalic(boolean italic) {
        getToolDefaults().italic = italic;
    }

    @Override
    protected void setDefaultFontSize(float fontSize) {
        getToolDefaults().fontSize = fontSize;
    }

    @Override
    public void setDefaultColor(String color) {
        getToolDefaults().color = color;
    }

    @Override
    protected void setDefaultUnderline(final boolean value) {
        getToolDefaults().underline = value;
    }

    @Override
    protected void setDefaultVerticalGravity(final String vAlign) {
        getToolDefaults().valign = vAlign;
    }

    @Override
    protected void setDefaultGravity(final String align) {
        getToolDefaults().align = align;
    }

    /**
     * Properties of a new tool of the given type centred on (x, y) using the given defaults.
     * With the default 130×150 note size, a tap at (200, 300) gives content.x = 135 and
     * content.y = 225.
     */
    protected static TextToolProperties buildProperties(String type, StickyToolSetting defaults, float x, float y, int page) {
        TextToolProperties properties = new TextToolProperties();
        properties.element = new ElementId(0L);
        properties.type = type;
        properties.pageId = page;
        properties.createNewContent();
        TextToolContent content = properties.getContent();

        content.bold = defaults.bold;
        content.fontColor = defaults.color;
        content.bgColor = defaults.bgColor;
        content.fontFamily = defaults.fontFamily;
        content.fontSize = defaults.fontSize;
        content.italic = defaults.italic;
        content.underline = defaults.underline;
        content.height = defaults.height;
        content.width = defaults.width;
        content.align = defaults.align;
        content.valign = defaults.valign;
        content.x = x - defaults.width / 2;
        content.y = y - defaults.height / 2;
        return properties;
    }

    public int getBgColor() {
        return getColorInt(BaseTool.fixColor(((TextToolContent) properties.content).bgColor));
    }

    /**
     * The shared default is updated before this tool is touched, so the colour carries over to
     * later tools even when this tool's content has to be created first.
     */
    public void setBgColor(String color) {
        getToolDefaults().bgColor = color;
        if (properties.content == null) {
            createDefaultContent();
        }
        ((TextToolContent) properties.content).bgColor = color;
        // Redraw so the view's background picks up the new colour through getBgColor().
        mTextToolView.invalidate();
    }

    /**
     * Steps one entry down the sorted fonts table from the shared default size and stores the
     * result back as the default. The first entry is the floor, and a size not found in the table
     * also falls back to it.
     */
    @Override
    public float getPreviousFontSize() {
        float fontSize;
        int index = Arrays.binarySearch(AbstractTextTool.fonts, getToolDefaults().fontSize);
        if (index < 1) {
            index = 0;
        } else {
            index--;
        }
        fontSize = AbstractTextTool.fonts[index];
        getToolDefaults().fontSize = fontSize;
        return fontSize;
    }

    /**
     * Steps one entry up from the shared default size and stores it back; a size already at the
     * last entry stays there.
     */
    @Override
    public float getNextFontSize() {
        float fontSize;
        int index = Arrays.binarySearch(AbstractTextTool.fonts, getToolDefaults().fontSize);
        if (index >= AbstractTextTool.fonts.length - 1) {
            index = AbstractTextTool.fonts.length - 1;
        } else {
            index++;
        }
        if (index < 0) {
            index = Math.abs(index) + 1;
        }
        fontSize = AbstractTextTool.fonts[index];
        getToolDefaults().fontSize = fontSize;
        return fontSize;
    }

    /**
     * The view is created once and reused; later calls only refresh size, colour and typeface.
     */
    protected EditTextView getMultilineView(Context context) {
        if (mTextToolView == null) {
            createView(context);
            mTextToolView.setText(((TextToolContent) properties.content).text);
            mTextToolView.applyUnderlineSpan();
        }
        // Size is applied in raw pixels, so system font scaling does not change it.
        mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextToolContent) properties.content).fontSize);
        mTextToolView.setTextColor(getColorInt(BaseTool.fixColor(((TextToolContent) properties.content).fontColor)));
        ((TextToolContent) properties.content).text = mTextToolView.getText().toString();
        mTextToolView.setTag(this);
        mTextToolView.setSingleLine(false);
        mTextToolView.applyTypeface();
        return mTextToolView;
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        getToolDefaults().height = height;
    }

    @Override
    public void setColor(String color) {
        super.setColor(color);
        getToolDefaults().color = color;
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        getToolDefaults().width = width;
    }

    /**
     * The key built here equals the SETTINGS_ID of the tool's setting class; change both together.
     */
    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        return getToolDefaults().saveContent("tools." + getType() + ".none");
    }

}
