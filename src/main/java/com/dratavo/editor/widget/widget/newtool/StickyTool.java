/*
 * Creates and draws sticky-note text elements whose styling defaults live in one static
 * StickyToolSetting shared by every instance. build copies those defaults into new TextToolContent
 * and centres the note on the given point. The font, colour, size and background setters write
 * their value back into the shared defaults, so the next note built inherits the last choice.
 * getView creates one StickyNoteView per tool and re-applies size, colour and typeface on each
 * call. That view's background layers a hand-drawn shadow and folded-corner paper under a
 * selection frame, and draws an icon bitmap on top.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import com.dratavo.common_uses.data.entity.editor.TextToolContent;

import app.model.ElementId;
import app.model.Savable;
import app.editor.drawing.SelectionFrameShape;
import resources2.DrawableResources;
import resources2.IdResources;

import java.util.Arrays;

public class StickyTool extends AbstractMultilineTextTool {
    public static final String TYPE = "sticky";

    public static final String DEFAULT_BG_COLOR = "FBF6A6";
    /**
     * Static and mutable, so every StickyTool reads and writes the same object;
     * getDefaultsForSaving persists it under the sticky settings key.
     */
    public static StickyToolSetting stickyToolsDefaultContent = new StickyToolSetting();

    /**
     * These default setters only change the shared sticky settings, so they affect notes created
     * later by build, not content that already exists.
     */
    @Override
    protected void setDefaultFontFamily(String font) {
        stickyToolsDefaultContent.fontFamily = font;
    }

    @Override
    protected void setDefaultBold(boolean bold) {
        stickyToolsDefaultContent.bold = bold;
    }

    @Override
    protected void setDefaultItalic(boolean italic) {
        stickyToolsDefaultContent.italic = italic;
    }

    @Override
    protected void setDefaultFontSize(float fontSize) {
        stickyToolsDefaultContent.fontSize = fontSize;
    }

    @Override
    public void setDefaultColor(String color) {
        stickyToolsDefaultContent.color = color;
    }

    @Override
    protected void setDefaultUnderline(final boolean value) {
        stickyToolsDefaultContent.underline = value;
    }

    @Override
    protected void setDefaultVerticalGravity(final String vAlign) {
        stickyToolsDefaultContent.valign = vAlign;
    }

    @Override
    protected void setDefaultGravity(final String align) {
        stickyToolsDefaultContent.align = align;
    }

    public StickyTool(TextToolProperties properties) {
        super(properties);
        // Set after super so the properties are tagged as sticky whatever type the caller passed
        // in.
        properties.type = TYPE;
    }

    public static StickyTool build(float x, float y, int page) {
        TextToolProperties properties = new TextToolProperties();
        properties.element = new ElementId(0L);
        properties.type = TYPE;
        properties.pageId = page;
        properties.createNewContent();
        TextToolContent content = properties.getContent();

        content.bold = stickyToolsDefaultContent.bold;
        content.fontColor = stickyToolsDefaultContent.color;
        content.bgColor = stickyToolsDefaultContent.bgColor;
        content.fontFamily = stickyToolsDefaultContent.fontFamily;
        content.fontSize = stickyToolsDefaultContent.fontSize;
        content.italic = stickyToolsDefaultContent.italic;
        content.underline = stickyToolsDefaultContent.underline;
        content.height = stickyToolsDefaultContent.height;
        content.width = stickyToolsDefaultContent.width;
        content.align = stickyToolsDefaultContent.align;
        content.valign = stickyToolsDefaultContent.valign;
        // The point passed in becomes the note's centre, e.g. with the 130x150 defaults a point at
        // (200, 300) gives x = 135 and y = 225.
        content.x = x - stickyToolsDefaultContent.width / 2;
        content.y = y - stickyToolsDefaultContent.height / 2;

        StickyTool tool = new StickyTool(properties);
        // The tool id is a new ElementId built from the properties' element id, which build set to
        // 0 above.
        tool.id = new ElementId(properties.element);
        return tool;
    }

    public int getBgColor() {
        // The stored background is a hex string; fixColor normalises it before it is converted to
        // a colour int used by the fold gradient.
        return getColorInt(BaseTool.fixColor(((TextToolContent) properties.content).bgColor));
    }

    public void setBgColor(String color) {
        // Remembered as the default before the content is touched, so later notes start with this
        // colour even if content has to be created first.
        stickyToolsDefaultContent.bgColor = color;
        if (properties.content == null) {
            createDefaultContent();
        }
        ((TextToolContent) properties.content).bgColor = color;
        // Forces FoldShadowDrawable to redraw, because the paper gradient reads getBgColor at draw
        // time.
        mTextToolView.invalidate();
    }

    @Override
    public float getPreviousFontSize() {
        float fontSize;
        // binarySearch needs fonts sorted ascending. An exact match at index i steps down to
        // fonts[i-1]. Index 0, or any size missing from the table (negative result), gives
        // fonts[0]. The shared default size is both read and updated, not this note's content
        // size.
        int index = Arrays.binarySearch(AbstractTextTool.fonts, stickyToolsDefaultContent.fontSize);
        if (index < 1) {
            index = 0;
        } else {
            index--;
        }
        fontSize = AbstractTextTool.fonts[index];
        stickyToolsDefaultContent.fontSize = fontSize;
        return fontSize;
    }

    @Override
    public float getNextFontSize() {
        float fontSize;
        // Mirrors getPreviousFontSize: nextFontIndex picks the step, and the result also becomes
        // the shared default size.
        int index = AbstractTextTool.nextFontIndex(stickyToolsDefaultContent.fontSize);
        fontSize = AbstractTextTool.fonts[index];
        stickyToolsDefaultContent.fontSize = fontSize;
        return fontSize;
    }

    @Override
    public EditTextView getView(Context context) {
        // The view is built only once per tool. The 30px top padding keeps text clear of the
        // 26px-high icon that FoldShadowDrawable draws at the top edge.
        if (mTextToolView == null) {
            mTextToolView = new StickyNoteView(context);
            mTextToolView.setPadding(11, 30, 11, 11);
            mTextToolView.setText(((TextToolContent) properties.content).text);
            mTextToolView.applyUnderlineSpan();
        }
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
        stickyToolsDefaultContent.height = height;
    }

    @Override
    public void setColor(String color) {
        super.setColor(color);
        stickyToolsDefaultContent.color = color;
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        stickyToolsDefaultContent.width = width;
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        // The key resolves to "tools.sticky.none", the same value as
        // StickyToolSetting.SETTINGS_ID.
        return stickyToolsDefaultContent.saveContent("tools." + TYPE + ".none");
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.stickyTool;
    }

    class StickyNoteView extends EditTextView {

        private Bitmap bitmap;

        private Drawable buildBackground(Context context) {
            // LayerDrawable draws its layers in array order, so the fold and shadow paint first
            // and the selection frame sits on top.
            Drawable selectedBackgroundDrawable = new SelectionFrameShape(context).createSelectorDrawable();
            Drawable foldDrawable = new FoldShadowDrawable();
            return new LayerDrawable(new Drawable[]{foldDrawable, selectedBackgroundDrawable});
        }

        public StickyNoteView(Context context) {
            super(context);
            setBackground(buildBackground(context));
            bitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.stickyTopIcon);
        }

        class FoldShadowDrawable extends Drawable {

            /**
             * Size of the folded bottom-right corner; they place the curve control points and the
             * end point cp3 in draw.
             */
            private float cornerWidth = 82.0F;
            private float cornerHeight = 66.0F;

            /**
             * Draws the path in device pixels: it cancels the canvas matrix, transforms the path
             * by that matrix instead, and scales stroke width and miter by the matrix scale. The
             * path passed in is modified in place.
             */
            void drawScaledPath(Canvas canvas, Path path, Paint strokePaint) {
                canvas.save();
                Matrix currentMatrix = canvas.getMatrix();
// invert the matrix for the canvas
                Matrix inverse = new Matrix();
                currentMatrix.invert(inverse);
                canvas.concat(inverse);
// do the path transformation yourself
                path.transform(currentMatrix);

                //get the unit size from the current matrix
                float[] values = {0, 0, 1, 0};
                currentMatrix.mapPoints(values);
                // Distance between the mapped points (0,0) and (1,0); translation cancels out. A
                // canvas scaled by 2 maps them to (tx,ty) and (tx+2,ty), so unit is 2 and stroke
                // width doubles.
                float unit = (float) Math.sqrt(Math.pow(values[0] - values[2], 2) + Math.pow(values[1] - values[3], 2));
                // Scale paint because if the original path was scaled up or down the stroke patterns would be affected
                Paint targetPaint = new Paint();
                targetPaint.set(strokePaint);
                targetPaint.setStrokeMiter(targetPaint.getStrokeMiter() * unit);
                targetPaint.setStrokeWidth(targetPaint.getStrokeWidth() * unit);
                // draw the modified path
                canvas.drawPath(path, targetPaint);
                canvas.restore();

            }

            @Override
            public void draw(Canvas canvas) {
                // Drawing order matters: four 3px edge gradients with quarter-circle corners form
                // a soft border, then a translucent fill, then the folded paper, then the icon.
                // getWidth and getHeight here are the enclosing view's size, while the paper path
                // uses the drawable bounds.
                Paint gFill = new Paint(Paint.ANTI_ALIAS_FLAG);
                Paint desaturatePaint = new Paint();
                Paint shadowPaint = new Paint();
                Rect bounds = getBounds();
                //draw left shadow
                desaturatePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                desaturatePaint.setStyle(Paint.Style.FILL);
                // With cornerWidth 82 and cornerHeight 66 this is about (w - 8.73, h - 10.4), e.g.
                // (121.27, 139.6) for a 130x150 view.
                PointF cp3 = new PointF(getWidth() - cornerWidth / 30F - 6, getHeight() - cornerHeight / 15F - 6); //end point of 3rd side
                String darkColor = "30000000";
                // Integer.parseInt turns the hex colour string into an int; hex above 7FFFFFFF
                // would throw NumberFormatException.
                desaturatePaint.setShader(new LinearGradient(0, 0, 3, 0, 0, Integer.parseInt(darkColor, 16), Shader.TileMode.CLAMP));
                RectF shadowRect = new RectF(0, 3, 3, getHeight() - 3);
                canvas.drawRect(shadowRect, desaturatePaint);
                // Radius-3 gradient centred on the corner, fading to transparent; the 180 to 270
                // degree wedge fills only the top-left quarter of the 6x6 box.
                shadowPaint.setShader(new RadialGradient(3, 3, 3, Integer.parseInt(darkColor, 16), 0x000000, Shader.TileMode.CLAMP));
                RectF cornerRect = new RectF(0, 0, 6, 6);
                canvas.drawArc(cornerRect, 180, 90, true, shadowPaint);
                // top shadow
                desaturatePaint.setShader(new LinearGradient(0, 0, 0, 3, 0, Integer.parseInt(darkColor, 16), Shader.TileMode.REPEAT));
                RectF shadowRect2 = new RectF(3, 0, getWidth() - 3, 3);
                canvas.drawRect(shadowRect2, desaturatePaint);
                shadowPaint.setShader(new RadialGradient(getWidth() - 3, 3, 3, Integer.parseInt(darkColor, 16), 0x000000, Shader.TileMode.CLAMP));
                RectF cornerRect2 = new RectF(getWidth() - 6, 0, getWidth(), 6);
                canvas.drawArc(cornerRect2, 270, 90, true, shadowPaint);
                // right shadow
                desaturatePaint.setShader(new LinearGradient(getWidth(), 0, getWidth() - 3, 0, 0, Integer.parseInt(darkColor, 16), Shader.TileMode.CLAMP));
                RectF shadowRect3 = new RectF(getWidth() - 3, 3, getWidth(), getHeight() - 3);
                canvas.drawRect(shadowRect3, desaturatePaint);
                shadowPaint.setShader(new RadialGradient(getWidth() - 3, getHeight() - 3, 3, Integer.parseInt(darkColor, 16), 0x000000, Shader.TileMode.CLAMP));
                RectF cornerRect3 = new RectF(getWidth() - 6, getHeight() - 6, getWidth(), getHeight());
                canvas.drawArc(cornerRect3, 0, 90, true, shadowPaint);
                //bottom shadow
                desaturatePaint.setShader(new LinearGradient(3, getHeight() - 3, 3, getHeight(), Integer.parseInt(darkColor, 16), 0x000000, Shader.TileMode.REPEAT));
                RectF shadowRect4 = new RectF(3, getHeight() - 3, getWidth() - 3, getHeight());
                canvas.drawRect(shadowRect4, desaturatePaint);
                shadowPaint.setShader(new RadialGradient(3, getHeight() - 3, 3, Integer.parseInt(darkColor, 16), 0x000000, Shader.TileMode.CLAMP));
                RectF cornerRect4 = new RectF(0, getHeight() - 6, 6, getHeight());
                canvas.drawArc(cornerRect4, 90, 90, true, shadowPaint);


                //draw shadow background
                RectF backgroundRect = new RectF(3, 3, getWidth() - 3, getHeight() - 3);
                // A flat translucent layer over the inner rectangle, inset 3px so it sits inside
                // the border gradients.
                Paint shadow = new Paint();
                shadow.setColor(Integer.parseInt("30000000", 16));
                canvas.drawRect(backgroundRect, shadow);
                //draw folded paper

                Path gPathBack = new Path();
                //top right tangent point
                gPathBack.moveTo(bounds.right - 3, bounds.top + 3);
                //line to point on top left border separated by three
                gPathBack.lineTo(bounds.left + 3, bounds.top + 3);
                gPathBack.lineTo(bounds.left + 3, bounds.bottom - 3);

                // Each cubic has both control points on the same spot, so the bottom edge bends up
                // into cp3 and the right edge bends from there to the top. This cuts off the
                // bottom-right corner as a fold.
                gPathBack.cubicTo(getWidth() - cornerWidth - 3, bounds.bottom - 3, getWidth() - cornerWidth - 3, bounds.bottom - 3, cp3.x, cp3.y);
                gPathBack.cubicTo(getWidth() - 3, getHeight() - cornerHeight - 6, getWidth() - 3, getHeight() - cornerHeight - 6, getWidth() - 3, 3);

                // MIRROR gradient from the note's background colour at the top-left to white at
                // the bottom-right corner.
                gFill.setShader(new LinearGradient(0, 0, bounds.right, bounds.bottom, StickyTool.this.getBgColor(), 0xffffffff, Shader.TileMode.MIRROR));
                drawScaledPath(canvas, gPathBack, gFill);
                Rect dst = new Rect();
                // A 26x26 box centred horizontally on the top edge; integer division can shift it
                // by half a pixel on odd widths.
                dst.left = (getWidth() - 26) / 2;
                dst.top = 0;
                dst.right = (getWidth() + 26) / 2;
                dst.bottom = 26;
                canvas.drawBitmap(bitmap, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
            }

            /**
             * Alpha and colour filters are ignored, so setAlpha and setColorFilter have no effect
             * on this drawable.
             */
            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter cf) {

            }

            @Override
            public int getOpacity() {
                // TRANSLUCENT because the shadows and fill are partly transparent.
                return PixelFormat.TRANSLUCENT;
            }
        }
    }
}
