package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ColorDrawable;

import com.dratavo.common_uses.data.entity.editor.TextToolContent;

import app.editor.drawing.SelectionFrameShape;
import app.model.ElementId;
import resources2.IdResources;

/**
 * A multiline text box with a background and a border. Settings chosen on any instance are
 * written to the static textBoxDefaultContent, so they become the starting values for every box
 * built afterwards.
 */
public class TextboxTool extends AbstractMultilineTextTool {
    public static final String TYPE = "textbox";

    /**
     * Shared by all instances and changed by the setters of AbstractMultilineTextTool. build()
     * copies from it.
     */
    public static TextboxToolSetting textBoxDefaultContent = new TextboxToolSetting();

    @Override
    protected StickyToolSetting getToolDefaults() {
        return textBoxDefaultContent;
    }

    public TextboxTool(TextToolProperties properties) {
        super(properties);
        properties.type = TYPE;
    }

    /**
     * Places a new box centred on (x, y) using the current defaults, border included.
     */
    public static TextboxTool build(float x, float y, int page) {
        TextToolProperties properties = buildProperties(TYPE, textBoxDefaultContent, x, y, page);
        properties.getContent().borderColor = textBoxDefaultContent.borderColor;
        properties.getContent().borderLineWidth = textBoxDefaultContent.borderLineWidth;
        TextboxTool tool = new TextboxTool(properties);
        tool.id = new ElementId(properties.element);
        return tool;
    }

    public int getBorderColor() {
        return getColorInt(BaseTool.fixColor(((TextToolContent) properties.content).borderColor));
    }

    /**
     * The shared default is updated first, so the colour carries over to later boxes.
     */
    public void setBorderColor(String color) {
        textBoxDefaultContent.borderColor = color;
        if (properties.content == null) {
            createDefaultContent();
        }
        ((TextToolContent) properties.content).borderColor = color;
        mTextToolView.invalidate();
    }

    @Override
    public EditTextView getView(Context context) {
        return getMultilineView(context);
    }

    @Override
    protected void createView(Context context) {
        mTextToolView = new TextboxView(context);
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
            Drawable selectedBackgroundDrawable = new SelectionFrameShape(context).createSelectorDrawable();
            setBackground(new LayerDrawable(new Drawable[]{new BoxDrawable(), selectedBackgroundDrawable}));
        }

        class BoxDrawable extends ColorDrawable {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getBgColor());
                canvas.drawRect(getBounds(), paint);

                float borderWidth = ((TextToolContent) properties.content).borderLineWidth;
                if (borderWidth > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(borderWidth);
                    paint.setColor(getBorderColor());
                    float inset = borderWidth / 2f;
                    canvas.drawRect(getBounds().left + inset, getBounds().top + inset,
                            getBounds().right - inset, getBounds().bottom - inset, paint);
                }
            }
        }
    }
}
