/*
 * Builds, shows and stores text boxes on top of the multiline text tool. build() copies every
 * style and size field from the shared textBoxDefaultContent into new content and centres the box
 * on the touch point. Each setDefault hook, colour setter, size setter and font-size step writes
 * back into that same object, and getDefaultsForSaving stores it under "tools.textbox.none". A
 * TextboxView draws the box with a BoxDrawable, which paints the fill and border from the content,
 * layered under the selection frame.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.dratavo.common_uses.data.entity.editor.TextToolContent;

import app.editor.drawing.SelectionFrameShape;
import app.model.ElementId;
import app.model.Savable;
import resources2.IdResources;

import java.util.Arrays;

/**
 * A multiline text box with a background and a border. Settings chosen on any instance are
 * written to the static textBoxDefaultContent, so they become the starting values for every box
 * built afterwards.
 */
public class TextboxTool extends AbstractMultilineTextTool {
    public static final String TYPE = "textbox";

    /**
     * Shared by all instances and changed by the setters below. build() copies from it.
     */
    public static TextboxToolSetting textBoxDefaultContent = new TextboxToolSetting();

    public TextboxTool(TextToolProperties properties) {
        super(properties);
        properties.type = TYPE;
    }

    /**
     * Places a new box centred on (x, y) using the current defaults.
     */
    public static TextboxTool build(float x, float y, int page) {
        TextToolProperties properties = new TextToolProperties();
        // Starts with element id 0; the tool's own id is made from it at the end.
        properties.element = new ElementId(0L);
        properties.type = TYPE;
        properties.pageId = page;
        // Creates the content that the defaults are copied into below.
        properties.createNewContent();
        TextToolContent content = properties.getContent();

        content.bold = textBoxDefaultContent.bold;
        content.fontColor = textBoxDefaultContent.color;
        content.bgColor = textBoxDefaultContent.bgColor;
        content.borderColor = textBoxDefaultContent.borderColor;
        content.borderLineWidth = textBoxDefaultContent.borderLineWidth;
        content.fontFamily = textBoxDefaultContent.fontFamily;
        content.fontSize = textBoxDefaultContent.fontSize;
        content.italic = textBoxDefaultContent.italic;
        content.underline = textBoxDefaultContent.underline;
        content.height = textBoxDefaultContent.height;
        content.width = textBoxDefaultContent.width;
        content.align = textBoxDefaultContent.align;
        content.valign = textBoxDefaultContent.valign;
        // Offsets by half the default size so (x, y) is the centre: with width 200 and height 100,
        // a touch at (300, 400) puts the top-left at (200, 350).
        content.x = x - textBoxDefaultContent.width / 2;
        content.y = y - textBoxDefaultContent.height / 2;

        TextboxTool tool = new TextboxTool(properties);
        tool.id = new ElementId(properties.element);
        return tool;
    }

    /**
     * Each hook below writes only the shared defaults, never this box's own content.
     */
    @Override
    protected void setDefaultFontFamily(String font) {
        textBoxDefaultContent.fontFamily = font;
    }

    @Override
    protected void setDefaultBold(boolean bold) {
        textBoxDefaultContent.bold = bold;
    }

    @Override
    protected void setDefaultItalic(boolean italic) {
        textBoxDefaultContent.italic = italic;
    }

    @Override
    protected void setDefaultFontSize(float fontSize) {
        textBoxDefaultContent.fontSize = fontSize;
    }

    @Override
    public void setDefaultColor(String color) {
        textBoxDefaultContent.color = color;
    }

    @Override
    protected void setDefaultUnderline(final boolean value) {
        textBoxDefaultContent.underline = value;
    }

    @Override
    protected void setDefaultVerticalGravity(final String vAlign) {
        textBoxDefaultContent.valign = vAlign;
    }

    @Override
    protected void setDefaultGravity(final String align) {
        textBoxDefaultContent.align = align;
    }

    /**
     * Calls createDefaultContent when the content is missing; the cast assumes a TextToolContent
     * is there afterwards.
     */
    private TextToolContent content() {
        if (properties.content == null) {
            createDefaultContent();
        }
        return (TextToolContent) properties.content;
    }

    public int getBgColor() {
        // The stored colour string goes through fixColor before getColorInt turns it into a colour
        // int.
        return getColorInt(BaseTool.fixColor(content().bgColor));
    }

    public int getBorderColor() {
        return getColorInt(BaseTool.fixColor(content().borderColor));
    }

    /**
     * The shared default is updated first, so the colour carries over to later boxes.
     */
    public void setBgColor(String color) {
        textBoxDefaultContent.bgColor = color;
        content().bgColor = color;
        // Without a view there is nothing to redraw; BoxDrawable reads the colour whenever it
        // draws.
        if (mTextToolView != null) {
            mTextToolView.invalidate();
        }
    }

    public void setBorderColor(String color) {
        // Same order as setBgColor: shared default first, then this box, then a redraw.
        textBoxDefaultContent.borderColor = color;
        content().borderColor = color;
        if (mTextToolView != null) {
            mTextToolView.invalidate();
        }
    }

    /**
     * Steps one entry down the sorted fonts table from the shared default size, as StickyTool does.
     */
    @Override
    public float getPreviousFontSize() {
        // binarySearch needs fonts sorted in ascending order. A size found at index i steps to i −
        // 1. A size found at 0, or not found at all, falls back to the smallest entry. With a
        // table of 10, 12 and 14, size 14 gives index 2 and returns 12. Size 13 gives −3 and falls
        // to 10.
        int index = Arrays.binarySearch(AbstractTextTool.fonts, textBoxDefaultContent.fontSize);
        if (index < 1) {
            index = 0;
        } else {
            index--;
        }
        float fontSize = AbstractTextTool.fonts[index];
        // Written back to the shared default, so repeated calls keep stepping down and later boxes
        // start at this size.
        textBoxDefaultContent.fontSize = fontSize;
        return fontSize;
    }

    /**
     * Steps one entry up from the shared default size; a size not in the table starts from its
     * insertion point.
     */
    @Override
    public float getNextFontSize() {
        int index = AbstractTextTool.nextFontIndex(textBoxDefaultContent.fontSize);
        float fontSize = AbstractTextTool.fonts[index];
        // Saved to the shared default, like the downward step.
        textBoxDefaultContent.fontSize = fontSize;
        return fontSize;
    }

    /**
     * The view is created once and reused; later calls refresh size, colour and typeface.
     */
    @Override
    public EditTextView getView(Context context) {
        if (mTextToolView == null) {
            mTextToolView = new TextboxView(context);
            // Text and the underline span are applied only when the view is first built; after
            // that the view owns the text.
            mTextToolView.setText(content().text);
            mTextToolView.applyUnderlineSpan();
        }
        mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, content().fontSize);
        mTextToolView.setTextColor(getColorInt(BaseTool.fixColor(content().fontColor)));
        // Copies the view's text back into the content, so the content follows what was typed on
        // every call.
        content().text = mTextToolView.getText().toString();
        // Tags the view with this tool so the tool can be found from the view.
        mTextToolView.setTag(this);
        mTextToolView.setSingleLine(false);
        mTextToolView.applyTypeface();
        return mTextToolView;
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        // Each resize becomes the default size, which the next box is built with and centred by.
        textBoxDefaultContent.height = height;
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        textBoxDefaultContent.width = width;
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        return textBoxDefaultContent.saveContent("tools." + TYPE + ".none");
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.textboxTool;
    }

    /**
     * Paints the box colour, then the border inside the view bounds, under the selection frame.
     */
    class TextboxView extends EditTextView {

        public TextboxView(Context context) {
            super(context);
            // Layer order puts the fill and border first and the selection frame over them, so the
            // frame stays visible on any background colour.
            Drawable selectedBackgroundDrawable = new SelectionFrameShape(context).createSelectorDrawable();
            setBackground(new LayerDrawable(new Drawable[]{new BoxDrawable(), selectedBackgroundDrawable}));
        }

        class BoxDrawable extends ColorDrawable {
            /**
             * One paint is reused on each draw, so its style and colour are set again for the fill
             * and for the border every time.
             */
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                paint.setStyle(Paint.Style.FILL);
                // Colours are read from the tool at draw time, so a colour change shows after an
                // invalidate without rebuilding the drawable.
                paint.setColor(getBgColor());
                canvas.drawRect(getBounds(), paint);

                float borderWidth = content().borderLineWidth;
                // A width of zero or less draws no border.
                if (borderWidth > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(borderWidth);
                    paint.setColor(getBorderColor());
                    // A stroke is centred on its path, so moving each edge in by half the width
                    // keeps the whole border inside the bounds. Width 4 on a box 100 wide strokes
                    // at x = 2 and x = 98 and covers 0 to 100.
                    float inset = borderWidth / 2f;
                    canvas.drawRect(getBounds().left + inset, getBounds().top + inset,
                            getBounds().right - inset, getBounds().bottom - inset, paint);
                }
            }
        }
    }
}
