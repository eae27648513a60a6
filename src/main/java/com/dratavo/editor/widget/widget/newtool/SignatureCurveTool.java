/*
 * Holds a handwritten signature as a set of polyline curves, sizes and places it on a page, and
 * paints it through an inner image view whose drawable rescales the curves into the tool's box.
 * Static build methods fill a properties object from a template, a saved signature, a point or an
 * operation, and the constructor then fixes the type and subtype. The line bounds from
 * getLineBounds drive the scale in normalizeSize, getContentRect and the drawable. An optional
 * date stamp is kept both as text in the content and as a DateStamp view with its
 * DateStampOverlay, and that stamp is only built once the view exists, because its Context is
 * needed.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dratavo.common_uses.CommonUsesException;
import com.dratavo.common_uses.data.entity.editor.Curve;
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolContent;
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolProperties;
import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate;
import com.dratavo.common_uses.data.entity.editor.Stamp;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.protocol.Signature;

import com.google.gson.annotations.Expose;
import datestamp.DateStamp;
import datestamp.DateStampOwner;
import app.model.ElementId;
import app.model.PageItem;
import app.model.Savable;
import app.model.Shape2;
import resources2.IdResources;
import app.session.UserSessionManager;

public class SignatureCurveTool extends BaseTool implements DateStampOwner, ResizableTool {

    /**
     * Opaque ARGB colour constants; BLACK is also the mask OR-ed into every parsed curve colour.
     */
    public static final int RED = 0xffff0000;
    public static final int BLUE = 0xff0000ff;
    public static final int BLACK = 0xff000000;
    public static final int PADDING_BORDER = 0;
    public static final int DEFAULT_THICKNESS = 6;
    public static final float MAX_HEIGHT_FROM_GALLERY = 35f;
    /**
     * Static and shared by every instance: setColor writes its colour, getColor falls back to it,
     * and getDefaultsForSaving saves it.
     */
    public static SignatureCurveToolSetting defaultContent = new SignatureCurveToolSetting();
    public static final String SUBTYPE = "curve";
    /**
     * Created together with dateStamp in createDateStamp; it shows, repositions and detaches the
     * stamp, and stays null until a stamp has been created.
     */
    private DateStampOverlay dateStampHelper;
    /**
     * Set by the build from a saved Signature; a gallery tool never creates or shows a date stamp
     * from either getView, and it draws its curves centred and fitted to the drawable bounds.
     */
    public boolean isGallery;
    /**
     * Step in pixels by which increaseTool and decreaseTool change the longer side on each call.
     */
    public final int SIZE_DELTA = DEFAULT_THICKNESS;
    /**
     * OR-ed into each parsed curve colour in draw, which forces the alpha byte to fully opaque.
     */
    public int FILL_COLOR_DEFAULT_VALUE = BLACK;

    /**
     * The only state carried into deepCopy, which round-trips it through JSON.
     */
    @Expose
    private SignatureCurveToolProperties properties;
    private transient SignatureCurveView signatureCurveView;
    private transient DateStamp dateStamp;

    /**
     * Geometry from the non-fillable path of normalize: the content or template size, and the
     * position clamped onto the page. The getCorrect methods expose these values, which stay zero
     * until that path runs.
     */
    private float correctHeight;
    private float correctWidth;
    private float correctX;
    private float correctY;
    /**
     * Added to every drawn coordinate in CurveDrawable.draw; normalize resets both to zero.
     */
    private float offsetX;
    private float offsetY;

    /**
     * Creates a tool bound to a template on a page; no content is set here, and fill or
     * copyContent can supply it later.
     */
    public static SignatureCurveTool build(SignatureToolTemplate template, int pageId) {
        SignatureCurveToolProperties properties = new SignatureCurveToolProperties();
        properties.template = template;
        properties.pageId = pageId;
        properties.element = new ElementId(0L);
        properties.subType = SUBTYPE;
        SignatureCurveTool tool = new SignatureCurveTool(properties);
        tool.id = new ElementId(properties.element);
        return tool;
    }

    /**
     * Wraps a saved signature for the gallery, copying its size, id and default flag. The curves
     * array is shared rather than copied. The colour comes from the first curve, so the signature
     * must have at least one curve or curves[0] throws.
     */
    public static SignatureCurveTool build(Signature signature) {
        SignatureCurveToolProperties props = new SignatureCurveToolProperties();
        props.element = new ElementId(0L);
        SignatureCurveToolContent content = new SignatureCurveToolContent();
        props.content = content;
        content.width = signature.width;
        content.height = signature.height;
        content.curves = signature.curves;
        content.color = signature.curves[0].color;
        content.id = signature.id;
        content.isDefaultInList = signature.isDefaultInList;
        SignatureCurveTool tool = new SignatureCurveTool(props);
        tool.id = new ElementId(0L);
        tool.isGallery = true;
        return tool;
    }

    /**
     * Places the given content at (x, y) by writing those coordinates into the caller's content
     * object, which the tool then holds directly.
     */
    public static SignatureCurveTool build(int x, int y, SignatureCurveToolContent content) {
        SignatureCurveToolProperties properties = new SignatureCurveToolProperties();
        properties.element = new ElementId(0L);
        properties.type = "signature";
        properties.subType = SUBTYPE;
        properties.content = content;
        content.x = x;
        content.y = y;

        SignatureCurveTool tool = new SignatureCurveTool(properties);
        tool.id = new ElementId(properties.element);
        return tool;
    }

    /**
     * The operation's properties must be SignatureCurveToolProperties holding a non-empty curves
     * array; the size and curves are read from them and the colour from the first curve.
     */
    public static SignatureCurveTool build(Operation operation) {
        SignatureCurveToolProperties properties = new SignatureCurveToolProperties();
        properties.element = new ElementId(0L);
        SignatureCurveToolContent content = new SignatureCurveToolContent();
        properties.content = content;

        content.width = ((SignatureCurveToolProperties) operation.properties).width;
        content.height = ((SignatureCurveToolProperties) operation.properties).height;
        content.curves = ((SignatureCurveToolProperties) operation.properties).curves;
        content.color = ((SignatureCurveToolProperties) operation.properties).curves[0].color;
        properties.subType = SUBTYPE;
        content.subType = SUBTYPE;

        SignatureCurveTool tool = new SignatureCurveTool(properties);
        tool.id = new ElementId(0L);
        return tool;
    }

    /**
     * Every build path comes through here, so type and subtype are forced to the signature curve
     * values even when the passed properties carried others.
     */
    public SignatureCurveTool(SignatureCurveToolProperties properties) {
        this.properties = properties;
        properties.type = "signature";
        properties.subType = SUBTYPE;
    }

    @Override
    public void copyContent(@NonNull PageItem item) throws CommonUsesException {
        super.copyContent(item);
        if (item.getContent() instanceof SignatureCurveToolContent) {
            if (getProperties().getContent() == null) {
                getProperties().setContent(new SignatureCurveToolContent());
            }
            ((SignatureCurveToolContent) getProperties().getContent()).curves = ((SignatureCurveToolContent) item.getContent()).curves;
            if (signatureCurveView != null) {
                signatureCurveView.invalidate();
            }
        }
    }

    @Override
    public View getView() {
        if (signatureCurveView != null && !isGallery) {
            checkAndCreateDateStamp();
        }

        return signatureCurveView;
    }

    /**
     * When a stamp object exists or no date text is stored, it acts only if the session's
     * signature stamp value is non-zero, and then shows the overlay when one exists. When date
     * text is stored but no stamp object exists yet, it creates the stamp unconditionally. The
     * view is invalidated either way, so it must be non-null.
     */
    private void checkAndCreateDateStamp() {
        if (isDate() || "".equals(getDate()) || getDate() == null) {
            if (UserSessionManager.getInstance(signatureCurveView.getContext()).getSignatureStamp() != 0) {
                if (dateStamp != null || TextUtils.isEmpty(getDate())) {
                    if (dateStampHelper != null) {
                        dateStampHelper.show();
                    }
                } else {
                    createDateStamp();
                }
            }
        } else {
            createDateStamp();
        }
        signatureCurveView.invalidate();
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        return defaultContent.saveContent("tools.curve.signature");
    }

    @Override
    public SignatureCurveToolProperties getProperties() {
        return properties;
    }

    @Override
    public SignatureCurveView getView(Context context) {
        if (signatureCurveView == null) {
            signatureCurveView = new SignatureCurveView(context);
        }
        if (!isGallery && isDate()) {
            removeDateStamp(true);
            createDateStamp();
            dateStampHelper.show();
        }
        updateVisibility(signatureCurveView);

        signatureCurveView.setTag(this);
        return signatureCurveView;
    }

    /**
     * Gives a template-bound tool its content and copies the template's size and position into it;
     * the properties must carry a SignatureToolTemplate or the cast throws.
     */
    public static SignatureCurveTool fill(SignatureCurveTool resizableTool, SignatureCurveToolContent content) {
        PageItem properties = resizableTool.getProperties();
        properties.content = content;
        SignatureToolTemplate template = (SignatureToolTemplate) properties.getTemplate();
        content.width = template.width;
        ((SignatureCurveToolContent) properties.content).height = template.height;
        ((SignatureCurveToolContent) properties.content).x = template.x;
        ((SignatureCurveToolContent) properties.content).y = template.y;
        return resizableTool;
    }

    @Override
    public void clearTool() {
        super.clearTool();
    }

    /**
     * Returns the box around all control points, padded on every side by half of each curve's line
     * width; control points are flat x, y pairs. Example: width 4 with points (10, 20) and (30, 5)
     * gives left 8, top 3, right 32, bottom 22. With no curves it returns a 1 by 1 box, which
     * keeps the divisions by its width and height in callers finite.
     */
    public RectF getLineBounds() {
        if (getCurves() == null || getCurves().length == 0) {
            return new RectF(0, 0, 1, 1);
        }
        RectF lineBounds = new RectF();

        for (int i = 0; i < getCurves().length; i++) {
            Curve curve = getCurves()[i];
            if (curve.controlPoints.length >= 2) {
                // The first curve seeds the box from its first point; later curves only widen it.
                if (i == 0) {
                    lineBounds.left = curve.controlPoints[0] - curve.lineWidth / 2f;
                    lineBounds.top = curve.controlPoints[1] - curve.lineWidth / 2f;
                    lineBounds.right = curve.controlPoints[0] + curve.lineWidth / 2f;
                    lineBounds.bottom = curve.controlPoints[1] + curve.lineWidth / 2f;
                } else {
                    lineBounds.left = Math.min(lineBounds.left, curve.controlPoints[0] - curve.lineWidth / 2f);
                    lineBounds.top = Math.min(lineBounds.top, curve.controlPoints[1] - curve.lineWidth / 2f);
                    lineBounds.right = Math.max(lineBounds.right, curve.controlPoints[0] + curve.lineWidth / 2f);
                    lineBounds.bottom = Math.max(lineBounds.bottom, curve.controlPoints[1] + curve.lineWidth / 2f);
                }
                // j and k index the x and y of each following pair.
                for (int k = 3, j = 2; k < curve.controlPoints.length; k += 2, j += 2) {
                    lineBounds.left = Math.min(lineBounds.left, curve.controlPoints[j] - curve.lineWidth / 2f);
                    lineBounds.top = Math.min(lineBounds.top, curve.controlPoints[k] - curve.lineWidth / 2f);
                    lineBounds.right = Math.max(lineBounds.right, curve.controlPoints[j] + curve.lineWidth / 2f);
                    lineBounds.bottom = Math.max(lineBounds.bottom, curve.controlPoints[k] + curve.lineWidth / 2f);
                }
            }
        }
        return lineBounds;
    }

    @Override
    public void normalizeSize() {
        // k scales the line box to fit inside the current size while keeping its aspect ratio.
        // Example: a 100 by 100 tool around 200 by 50 lines gives k = min(0.5, 2) = 0.5, so the
        // size becomes 100 by 25.
        float k = Math.min(getWidth() / getLineBounds().width(), getHeight() / getLineBounds().height());
        RectF lineBounds = getLineBounds();
        float ratio = lineBounds.width() / lineBounds.height();

        // Non-fillable tools whose lines are taller than MAX_HEIGHT_FROM_GALLERY are capped at
        // that height, and the width follows the aspect ratio: 140 by 70 lines become 70 by 35.
        if (!isFillable() && lineBounds.height() > MAX_HEIGHT_FROM_GALLERY) {
            setHeight(MAX_HEIGHT_FROM_GALLERY);
            setWidth(ratio * getHeight());
        } else {
            setHeight(getLineBounds().height() * k);
            setWidth(getLineBounds().width() * k);
        }
    }

    @Override
    public int getColorFilled() {
        return getColorInt(getColor());
    }

    public Curve[] getCurves() {
        if (properties.content != null) {
            return ((SignatureCurveToolContent) properties.content).curves;
        }
        return null;
    }

    @Override
    public boolean getCondition(String name) {
        return properties.content != null &&
                ((SignatureCurveToolContent) properties.content).curves != null &&
                ((SignatureCurveToolContent) properties.content).curves.length > 0;
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.signatureCurveToolView;
    }

    @Override
    public boolean hasContent() {
        return super.hasContent() &&
                ((SignatureCurveToolContent) properties.content).curves != null;
    }

    @Override
    public void decreaseTool(float x, float y) {
        if (getWidth() < SIZE_DELTA || getHeight() < SIZE_DELTA) {
            return;
        }

        float ratio = getWidth() / getHeight();
        float newH;
        float newW;

        if (ratio > 1) {
            Log.d(TAG, "ratioo:" + ratio);

            newW = Math.max(getWidth() - SIZE_DELTA, 0);
            Log.d(TAG, "old w: " + getWidth() + ", newW:" + newW);
            newH = Math.max(getHeight() - SIZE_DELTA / ratio, 0);
            setY(getY() + SIZE_DELTA / (2 * ratio));
        } else {
            newW = Math.max(getWidth() - SIZE_DELTA * ratio, 0);
            newH = Math.max(getHeight() - SIZE_DELTA, 0);
            // SIZE_DELTA / 2 is integer division, which gives 3 for a step of 6.
            setY(getY() + SIZE_DELTA / 2);
        }

        setHeight(newH);
        setWidth(newW);

        // Mirrors the new size and position onto the view and asks for a new layout.
        signatureCurveView.getLayoutParams().width = (int) getWidth();
        signatureCurveView.getLayoutParams().height = (int) getHeight();
        signatureCurveView.setX(getX());
        signatureCurveView.setY(getY());
        signatureCurveView.requestLayout();
    }

    public DateStamp getDateStamp() {
        return dateStamp;
    }

    @Override
    public void hideContent() {
        if (!isFillable()) {
            return;
        }
        if (dateStamp != null) {
            dateStamp.setVisibility(View.INVISIBLE);
        }
        signatureCurveView.clearDrawable();
    }

    @Override
    public void normalize(int pageWidth, int pageHeight) {
        if (isFillable() && signatureCurveView != null) {
            int width = (int) ((SignatureToolTemplate) properties.template).width;
            int height = (int) ((SignatureToolTemplate) properties.template).height;
            signatureCurveView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            signatureCurveView.setX(getX());
            signatureCurveView.setY(getY());
            signatureCurveView.requestLayout();
            // isDate means a stamp was created, and createDateStamp creates the overlay together
            // with it.
            if (isDate()) {
                dateStampHelper.updatePosition();
            }
        } else {

            correctX = getX();
            correctY = getY();

            offsetX = 0;
            offsetY = 0;

            if (properties.content != null && ((SignatureCurveToolContent) properties.content).width != 0) {
                correctWidth = ((SignatureCurveToolContent) properties.content).width;
            } else if (properties.template != null) {
                correctWidth = ((SignatureToolTemplate) properties.template).width;
            } else {
                correctWidth = 0;
            }

            if (properties.content != null && ((SignatureCurveToolContent) properties.content).height != 0) {
                correctHeight = ((SignatureCurveToolContent) properties.content).height;
            } else if (properties.template != null) {
                correctHeight = ((SignatureToolTemplate) properties.template).height;
            } else {
                correctHeight = 0;
            }

            float shiftX = correctX - getX();
            float shiftY = correctY - getY();

            // Clamps the top-left so the box fits the page, and zero wins when the box is larger
            // than the page. Example: page width 600, width 200 and x 500 give min(400, 500) =
            // 400; width 700 gives -100 and then 0.
            correctX = Math.min(pageWidth - correctWidth, correctX);
            correctY = Math.min(pageHeight - correctHeight, correctY);

            correctX = Math.max(0, correctX);
            correctY = Math.max(0, correctY);

            if (hasContent()){
                setX(correctX - shiftX);
                setY(correctY - shiftY);
                setHeight(correctHeight);
                setWidth(correctWidth);
            }

            if (signatureCurveView != null) {
                final int width = (int) getWidth();
                final int height = (int) getHeight();
                signatureCurveView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            }

            if (isDate()) {
                dateStampHelper.updatePosition();
            }

        }

    }

    @Override
    public float getCorrectX() {
        return correctX;
    }

    @Override
    public float getCorrectY() {
        return correctY;
    }

    @Override
    public float getCorrectHeight() {
        return correctHeight;
    }

    @Override
    public float getCorrectWidth() {
        return correctWidth;
    }

    @Override
    public void nullView() {
        signatureCurveView = null;
    }

    @Override
    public boolean isTouchResizeSupported() {
        return true;
    }

    @Override
    public void removeDateStamp(boolean remove) {
        if (dateStampHelper != null) {
            dateStampHelper.detach(remove);
        }
        dateStamp = null;

        if (properties.content != null) {
            ((SignatureCurveToolContent) properties.content).dateStamp = "";
            ((SignatureCurveToolContent) properties.content).stamp = null;
        }
    }

    @Override
    public void setDate(String text) {
        Shape2 shape2Content = properties.content;
        if (shape2Content != null) {
            ((SignatureCurveToolContent) shape2Content).dateStamp = text;
            ((SignatureCurveToolContent) shape2Content).stamp = new Stamp();
            ((SignatureCurveToolContent) properties.content).stamp.getDateTime().setText(text);
        }
    }

    @Override
    public String getDate() {
        if (properties.content != null) {
            if (((SignatureCurveToolContent) properties.content).dateStamp != null) {
                return ((SignatureCurveToolContent) properties.content).dateStamp;
            } else if (((SignatureCurveToolContent) properties.content).stamp != null &&
                    ((SignatureCurveToolContent) properties.content).stamp.getDateTime().getText() != null) {
                return ((SignatureCurveToolContent) properties.content).stamp.getDateTime().getText();
            }
        }
        return "";
    }

    @Override
    public RectF getContentRect() {
        android.graphics.Rect viewLocation = new android.graphics.Rect();
        signatureCurveView.getHitRect(viewLocation);
        RectF bounds = new RectF(viewLocation);

        RectF lineBounds = getLineBounds();
        RectF userBounds = new RectF(0, 0, getWidth() - 0, getHeight() - 0);

        final float ratio = Math.min(
                userBounds.height() / lineBounds.height(),
                userBounds.width() / lineBounds.width());

        if (isFillable()) {
            bounds.right = bounds.left + lineBounds.width() * ratio;
            bounds.bottom = bounds.top + ((SignatureCurveToolContent) properties.content).height;
        }
        return bounds;
    }

    /**
     * Image view showing the tool's curves; it reads the tool's state through the outer instance.
     */
    public class SignatureCurveView extends AppCompatImageView {
        void clearDrawable() {
            this.setImageDrawable(null);
        }

        void setCurveDrawable() {
            // A new drawable is needed because clearDrawable drops the old one.
            this.setImageDrawable(new CurveDrawable());
        }

        /**
         * Paints the curves straight from the tool's content on every draw, scaling the line
         * bounds into the target box.
         */
        class CurveDrawable extends Drawable {

            /**
             * Draws nothing unless content and curves exist and the content is visible.
             * Non-gallery tools target the template size or, when there is no template, the
             * content size. After the curves are drawn, the stamp overlay is shown when one
             * exists.
             */
            @Override
            public void draw(@NonNull Canvas canvas) {
                float galleryOffsetX = 0;
                float galleryOffsetY = 0;

                if (properties.content != null && getCurves() != null
                        && ((SignatureCurveToolContent) getProperties().getContent()).visible) {
                    final Paint paint = new Paint();
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    RectF lineBounds = getLineBounds();
                    float fillableWidth = properties.template != null ?
                            ((SignatureToolTemplate) properties.template).width
                            : ((SignatureCurveToolContent) properties.content).width;
                    float fillableHeight = properties.template != null ?
                            ((SignatureToolTemplate) properties.template).height
                            : ((SignatureCurveToolContent) properties.content).height;

                    RectF userBounds = new RectF(0, 0, fillableWidth - 0, fillableHeight - 0);
                    // Gallery tools fit the drawable's bounds. Lines larger than the bounds in
                    // either direction are scaled to fill the bounds along their longer side and
                    // centred along the other. Smaller lines keep scale 1 and are centred both
                    // ways. Example: 300 by 100 lines in 150 by 150 bounds give a 150 by 50 box
                    // offset down by 50.
                    if (isGallery) {
                        RectF bounds = new RectF(getBounds());
                        if (bounds.width() < lineBounds.width() || bounds.height() < lineBounds.height()) {
                            if (lineBounds.width() > lineBounds.height()) {
                                userBounds = new RectF(0, 0, bounds.width(), lineBounds.height() / lineBounds.width() * bounds.width());
                                galleryOffsetY = (bounds.height() - userBounds.height()) / 2;
                            } else {
                                userBounds = new RectF(0, 0, lineBounds.width() / lineBounds.height() * bounds.height(), bounds.height());
                                galleryOffsetX = (bounds.width() - userBounds.width()) / 2;
                            }
                        } else {
                            userBounds = getLineBounds();
                            galleryOffsetY = (bounds.height() - userBounds.height()) / 2;
                            galleryOffsetX = (bounds.width() - userBounds.width()) / 2;
                        }
                    }


                    // One scale for both axes keeps the signature's shape. Example: 200 by 50
                    // lines in a 100 by 100 box give min(2, 0.5) = 0.5, which is 25 pixels tall,
                    // and the lines below then set dy to 37 after the cast.
                    final float ratio = Math.min(
                            userBounds.height() / lineBounds.height(),
                            userBounds.width() / lineBounds.width());

                    // vertically centre the scaled curves inside the target bounds
                    int scaledHeight = (int) (lineBounds.height() * ratio);
                    int dx = (int) galleryOffsetX;
                    int dy = (int) ((userBounds.height() - scaledHeight) / 2 + galleryOffsetY);

                    for (int i = 0; i < getCurves().length; i++) {

                        Curve curve = getCurves()[i];
                        int color;

                        try {
                            // A six-hex-digit result parses to at most 0x00ffffff, and OR-ing it
                            // with BLACK makes the alpha byte fully opaque. Text that does not
                            // parse falls back to black, and so do eight digits of 80000000 or
                            // above, which overflow int.
                            color = FILL_COLOR_DEFAULT_VALUE | Integer.parseInt(fixColor(curve.color), 16);
                        } catch (NumberFormatException e) {
                            Log.e("Unknown color", String.valueOf(curve.color));
                            color = BLACK;
                        }

                        paint.setColor(color);
                        // The stroke scales with the drawing so line weight matches the resized
                        // signature; anti-aliasing is turned on only for smoothed curves that are
                        // at least 2 pixels wide after scaling.
                        paint.setStrokeWidth(curve.lineWidth * ratio);
                        if (curve.smoothing && curve.lineWidth * ratio >= 2) {
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                        }
                        // A two-value curve is one dot; longer curves draw a segment between each
                        // pair of consecutive points, so n points give n - 1 segments.
                        if (curve.controlPoints.length == 2) {
                            canvas.drawPoint((curve.controlPoints[0] - lineBounds.left) * ratio + dx + offsetX + 0,
                                    (curve.controlPoints[1] - lineBounds.top) * ratio + dy + offsetY + 0, paint);
                        } else {
                            for (int k = 1, j = 0, x = 2, y = 3; y < curve.controlPoints.length; k += 2, j += 2, x += 2, y += 2) {
                                canvas.drawLine((curve.controlPoints[j] - lineBounds.left) * ratio + dx + offsetX + 0,
                                        (curve.controlPoints[k] - lineBounds.top) * ratio + dy + offsetY + 0,
                                        (curve.controlPoints[x] - lineBounds.left) * ratio + dx + offsetX + 0,
                                        (curve.controlPoints[y] - lineBounds.top) * ratio + dy + offsetY + 0, paint);
                            }
                        }

                    }

                    if (!isGallery && dateStampHelper != null) {
                        dateStampHelper.show();
                    }
                }


            }

            /**
             * Alpha and colour filters are ignored, since the colour comes from each curve.
             */
            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }

        }

        /**
         * Starts with the curve drawable attached, so a new view paints the curves at once.
         */
        SignatureCurveView(Context context) {
            super(context);
            this.setImageDrawable(new CurveDrawable());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return hasFocus();
        }
    }

    @Override
    public void increaseTool(float x, float y) {
        float ratio = getWidth() / getHeight();
        float newH;
        float newW;
        x = x - getX();
        y = y - getY();

        // Stops when the touch x equals the width, when the touch y is no more than 3 pixels below
        // the bottom edge, or when the top is within 3 pixels of the page top.
        if (getWidth() == x || (getHeight() >= y - 3)  || getY() <= 3) {
            return;
        }
        if (ratio > 1) {
            Log.d(TAG, "ratioo:" + ratio);

            newW = Math.min(getWidth() + SIZE_DELTA, x);
            Log.d(TAG, "old w: " + getWidth() + ", newW:" + newW);
            newH = Math.min(getHeight() + SIZE_DELTA / ratio, y);
            setY(getY() - SIZE_DELTA / (2 * ratio));
            Log.d(TAG, "old h: " + getHeight() + ", newH:" + newH);

        } else {
            newH = Math.min(getHeight() + SIZE_DELTA, y);
            setY(getY() - SIZE_DELTA / 2);
            Log.d(TAG, "old h: " + getHeight() + ", newH:" + newH);
            newW = Math.min(getWidth() + SIZE_DELTA * ratio, x);
            Log.d(TAG, "old w: " + getWidth() + ", newW:" + newW);
        }

        setHeight(newH);
        setWidth(newW);

        signatureCurveView.getLayoutParams().width = (int) getWidth();
        signatureCurveView.getLayoutParams().height = (int) getHeight();
        signatureCurveView.setX(getX());
        signatureCurveView.setY(getY());
        signatureCurveView.requestLayout();
    }

    public void setColor(String color) {
        // Recolours every curve and the content, and also the shared static default, which tools
        // without curves or their own colour fall back to. Needs curves and content to exist.
        for (Curve curve : getCurves()) {
            curve.color = color;
        }
        ((SignatureCurveToolContent) properties.content).color = color;
        defaultContent.color = color;
    }

    public String getColor() {
        // Prefers the first curve's colour, then the content colour, then the shared default;
        // curves must be non-null.
        return getCurves().length != 0 ? getCurves()[0].color :
                TextUtils.isEmpty(((SignatureCurveToolContent) properties.content).color) ? defaultContent.color
                        : ((SignatureCurveToolContent) properties.content).color;
    }

    @Override
    public void updateDateStamp() {
        if (dateStamp == null) {
            createDateStamp();
        }
        dateStampHelper.show();
    }

    @Override
    public boolean isDate() {
        return getProperties().content != null
                && dateStamp != null;
    }

    @Override
    public void showContent() {
        if (!isFillable()) {
            return;
        }
        if (dateStamp != null) {
            dateStamp.setVisibility(View.VISIBLE);
        }
        signatureCurveView.setCurveDrawable();
    }

    @Override
    public void switchDateStamp() {
        if (dateStamp == null) {
            createDateStamp();
            dateStampHelper.show();
        } else {
            removeDateStamp(true);
        }
    }

    public void createDateStamp() {
        // Needs the view for its Context. It fills in the current date when no date is stored,
        // then builds a new stamp and overlay from the stored text in place of the previous
        // references.
        if (signatureCurveView != null) {
            if ("".equals(getDate()) || getDate() == null) {
                setDate(DateStampOverlay.getCurrentDate());
            }
            dateStamp = new DateStamp(signatureCurveView.getContext(), getDate());
            dateStampHelper = new DateStampOverlay(dateStamp, this);
        }
    }

    @Override
    public void updateColor(String color, Context context) {
        this.setColor(color);
        this.getView(context).invalidate();
    }

    @Override
    public void deleteTool(boolean updateFreeSpace) {
        super.deleteTool(updateFreeSpace);

        if (properties != null) {
            Shape2 content = properties.content;
            if (content != null) {
                ((SignatureCurveToolContent) content).curves = null;
            }
        }
        if (dateStampHelper != null) {
            dateStampHelper.detach(true);
        }
    }

    @Override
    public BaseTool deepCopy() {
        SignatureCurveToolProperties properties = gson.fromJson(gson.toJson(this.properties), SignatureCurveToolProperties.class);
        SignatureCurveTool dublicate = new SignatureCurveTool(properties);
        properties.element = new ElementId(id.clientId);
        dublicate.id = new ElementId(id.clientId);
        return dublicate;
    }
}
