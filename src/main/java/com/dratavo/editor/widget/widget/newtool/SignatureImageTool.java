/*
 * Wraps a signature image as a placeable page tool, and can add an optional date stamp overlay on
 * top of it. Static builders and the constructor fill a SignatureElement whose SignatureContent
 * holds the url, size, position and date. The view is created lazily in getView(Context), and the
 * date stamp can only be attached once that view exists and an image url or file path is set.
 * normalize and normalizeSize clamp the position inside the page area and scale the size, and the
 * stored correct* values then drive the view's layout.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.model.ElementId;
import app.model.PageItem;
import app.model.Savable;
import app.session.UserSessionManager;
import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate;
import com.dratavo.common_uses.data.entity.editor.Stamp;
import com.dratavo.protocol.Signature;
import datestamp.DateStamp;
import datestamp.DateStampOwner;
import resources2.IdResources;

public class SignatureImageTool extends AbstractImage implements DateStampOwner, ResizableTool {
    public static final String SUBTYPE = "image";

    /**
     * Default limit, in the same units as width and height, for the longer side of the image in
     * normalizeSize.
     */
    private final float MAX_HEIGHT_FROM_GALLERY = 35;
    protected boolean isGallery;

    /**
     * Transient keeps the live stamp view out of any serialized form; only the date text in
     * SignatureContent persists.
     */
    private transient DateStamp dateStamp;
    private DateStampOverlay dateStampHelper;

    /**
     * Snapshot taken by normalize, clamped into the page area, and used for the image view's
     * layout params and position.
     */
    private float correctX;
    private float correctY;
    private float correctWidth;
    private float correctHeight;

    /**
     * Builds a gallery tool from a stored signature, copying its size, url and ids; imageId is
     * copied only when non-null so any existing default is kept.
     */
    public static SignatureImageTool build(Signature signature) {
        SignatureElement element = new SignatureElement();
        element.element = new ElementId(0L);
        SignatureContent content = new SignatureContent();
        element.content = content;
        ((SignatureContent)element.content).width = signature.width;
        ((SignatureContent)element.content).height = signature.height;
        ((SignatureContent)element.content).url = signature.url;
        ((SignatureContent)element.content).id = signature.id;
        ((SignatureContent)element.content).isDefaultInList = signature.isDefaultInList;

        if (signature.imageId != null) {
            ((SignatureContent) element.content).imageId = signature.imageId;
        }

        SignatureImageTool tool = new SignatureImageTool(element);
        tool.id = new ElementId(0);
        tool.isGallery = true;

        return tool;
    }

    /**
     * Replaces the tool's content and then overwrites its size and position from the element's
     * SignatureToolTemplate, so the template geometry wins over whatever the content carried.
     */
    public static SignatureImageTool fill(SignatureImageTool tool, SignatureContent content) {
        SignatureElement element = (SignatureElement) tool.getProperties();
        element.content = content;
        ((SignatureContent) element.content).width = ((SignatureToolTemplate) element.getTemplate()).width;
        ((SignatureContent) element.content).height = ((SignatureToolTemplate) element.getTemplate()).height;
        ((SignatureContent) element.content).x = ((SignatureToolTemplate) element.getTemplate()).x;
        ((SignatureContent) element.content).y = ((SignatureToolTemplate) element.getTemplate()).y;
        return tool;
    }

    /**
     * Places new content at the given point; the tool id is derived from the element id, which
     * starts at 0 here.
     */
    public static SignatureImageTool build(int x, int y, SignatureContent content) {
        SignatureElement element = new SignatureElement();
        element.element = new ElementId(0L);
        element.type = "signature";
        element.subType = "image";
        content.subType = "image";

        element.content = content;
        ((SignatureContent) element.content).x = x;
        ((SignatureContent) element.content).y = y;

        SignatureImageTool tool = new SignatureImageTool(element);
        tool.id = new ElementId(element.element);
        return tool;
    }

    /**
     * Forces type and subType on the element and its content, so every element passed in
     * (including deepCopy's JSON copy) ends up as a signature image.
     */
    public SignatureImageTool(PageItem element) {
        super(element);
        element.type = "signature";
        element.subType = "image";
        if (element.content == null)
            element.content = new SignatureContent();
        element.content.subType = "image";
    }

    @Override
    public View getView(Context context) {
        // Built only once per tool; an existing stamp is torn down and recreated so it attaches to
        // the new view, and because removeDateStamp blanks the stored date, createDateStamp then
        // sets it to DateStampOverlay.getCurrentDate().
        if (imageView == null) {
            imageView = new ToolImageView(context);
            imageView.loadImage(getUrl());
            imageView.setTag(this);
            if (isDate()) {
                removeDateStamp(true);
                createDateStamp();
                dateStampHelper.show();
            }
        }
        updateVisibility(imageView);

        return imageView;
    }

    class ToolImageView extends ContentImageView {

        public ToolImageView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
    }

    @Override
    public View getView() {

        // Refreshes the stamp only once the image view exists, since checkAndCreateDateStamp reads
        // the view's context.
        if (imageView != null) {
            checkAndCreateDateStamp();
        }

        return super.getView();
    }

    /**
     * When the session's signature stamp setting is non-zero, an existing overlay is shown again;
     * a stored non-empty date with no live stamp instead builds a new stamp, which is not shown
     * here. The view is invalidated in every case to redraw.
     */
    private void checkAndCreateDateStamp() {
        if (isDate() || "".equals(getDate()) || getDate() == null) {
            if (UserSessionManager.getInstance(imageView.getContext()).getSignatureStamp() != 0) {
                if (dateStamp == null && !TextUtils.isEmpty(getDate())) createDateStamp();
                else if (dateStampHelper != null) dateStampHelper.show();
            }
        } else {
            createDateStamp();
        }
        imageView.invalidate();
    }

    @Override
    public void updateDateStamp() {
        // show() relies on createDateStamp having built the overlay, which only happens when a
        // view and an image url or path exist.
        if (dateStamp == null) createDateStamp();
        dateStampHelper.show();
    }

    @Override
    public void updateColor(String colorHex, Context context) {
    }

    @Override
    public void clearTool() {
        deleteToolContent();
    }

    @Override
    public int getColorFilled() {
        return 0;
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.viewId14;
    }

    public DateStamp getDateStamp() {
        return dateStamp;
    }

    /**
     * Needs a view and an image source; a missing date defaults to the current date, which is then
     * written into the content.
     */
    public void createDateStamp() {
        if (imageView != null &&
            (getUrl() != null || !TextUtils.isEmpty(getPictureFilePath())))
        {
            if ("".equals(getDate()) || getDate() == null) {
                setDate(DateStampOverlay.getCurrentDate());
            }
            dateStamp = new DateStamp(imageView.getContext(), getDate());
            dateStampHelper = new DateStampOverlay(dateStamp, this);
        }
    }

    @Override
    public void removeDateStamp(boolean clearContentGroup) {
        // The overlay reference is kept after detaching. The content's date is cleared to "", so
        // getDate returns "" afterwards.
        if (dateStampHelper != null) dateStampHelper.detach(clearContentGroup);
        dateStamp = null;
        if (getProperties().content != null) {
            ((SignatureContent) getProperties().content).dateStamp = "";
            ((SignatureContent) getProperties().content).stamp = null;
        }
    }

    @Override
    public void switchDateStamp() {
        // Toggles the stamp: creates and shows it when absent, otherwise removes it and clears the
        // stored date.
        if (dateStamp == null) {
            createDateStamp();
            dateStampHelper.show();
        } else {
            removeDateStamp(true);
        }
    }

    @Override
    public boolean isDate() {
        // True only while a live stamp view exists, not just when a date string is stored.
        return (getProperties().content != null && dateStamp != null);
    }

    @Override
    public SignatureElement getProperties() {
        return (SignatureElement) super.getProperties();
    }

    @Override
    public BaseTool deepCopy() {
        // A Gson round trip gives the copy its own element objects; the constructor then resets
        // type and subType, and both ids take the current clientId.
        SignatureElement saving = (SignatureElement) gson.fromJson(gson.toJson(getProperties()), SignatureElement.class);
        BaseTool baseTool = new SignatureImageTool(saving);
        saving.element = new ElementId(id.clientId);
        baseTool.id = new ElementId(id.clientId);
        return baseTool;
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        return null;
    }

    @Override
    public String getPictureFilePath() {
        return getProperties().pictureFilePath;
    }

    @Override
    public void setPictureFilePath(String pictureFilePath) {
        getProperties().pictureFilePath = pictureFilePath;
    }

    @Override
    public void deleteTool(boolean removePageFromPager) {
        super.deleteTool(removePageFromPager);
        if (dateStampHelper != null) {
            dateStampHelper.detach(true);
        }
    }

    @Override
    public void setDate(String currentDate) {
        // Writes the date twice, as the plain dateStamp string and as the text of a fresh Stamp,
        // replacing any previous Stamp.
        if (getProperties().content != null) {
            ((SignatureContent) getProperties().content).dateStamp = currentDate;
            ((SignatureContent) getProperties().content).stamp = new Stamp();
            ((SignatureContent) getProperties().content).stamp.getDateTime().setText(currentDate);
        }
    }

    @Override
    public String getDate() {
        if (getProperties().content != null) {
            // The plain string has priority over the Stamp text, and "" is returned when neither
            // is set, so this never returns null.
            if (((SignatureContent) getProperties().content).dateStamp != null) {
                return ((SignatureContent) getProperties().content).dateStamp;
            } else if (((SignatureContent) getProperties().content).stamp != null &&
                       ((SignatureContent) getProperties().content).stamp.getDateTime().getText() != null)
            {
                return ((SignatureContent) getProperties().content).stamp.getDateTime().getText();
            }
        }
        return "";
    }

    @Override
    public String getUrl()
    {
        // null when there is no content, which createDateStamp treats as having no url.
        if (getProperties().getContent() == null) {
            return null;
        } else {
            return ((SignatureContent) getProperties().content).url;
        }
    }

    @Override
    public void normalize(int areaWidth, int areaHeight) {
        if (imageView != null) imageView.setPadding(3, 3, 3, 3);
        // deltaX and deltaY are always zero because correctX and correctY were just read from getX
        // and getY, so setX and setY receive the clamped values themselves.
        correctX = getX();
        correctY = getY();
        correctWidth = getWidth();
        correctHeight = getHeight();

        float deltaX = correctX - getX();
        float deltaY = correctY - getY();

        // Clamps x into 0..areaWidth-width, with max applied last so an oversized image sits at 0;
        // for example, area 300, width 100, x 250 gives min(200, 250) = 200. Width and height are
        // not clamped.
        correctX = Math.min(areaWidth - getWidth(), correctX);
        correctY = Math.min(areaHeight - getHeight(), correctY);

        correctX = Math.max(0, correctX);
        correctY = Math.max(0, correctY);

        setX(correctX - deltaX);
        setY(correctY - deltaY);

        if (imageView != null) {
            imageView.setLayoutParams(new FrameLayout.LayoutParams((int) getCorrectWidth(), (int) getCorrectHeight()));
            imageView.setX(getCorrectX());
            imageView.setY(getCorrectY());
            // One-shot listener: after the next layout pass it moves the stamp to match the
            // repositioned view, then unregisters itself so it does not run on every later layout.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isDate() && imageView != null) {
                        dateStampHelper.updatePosition();
                        dateStamp.requestLayout();
                    }
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void normalizeSize() {
        // Content size takes priority over template size, and each side stays 0 when neither
        // source gives a positive value.
        float height = 0;
        if (getProperties().getContent() != null && ((SignatureContent) getProperties().getContent()).height > 0) {
            height = ((SignatureContent) getProperties().getContent()).height;
        } else if (getProperties().getTemplate() != null &&
                   ((SignatureToolTemplate) getProperties().getTemplate()).height > 0)
        {
            height = ((SignatureToolTemplate) getProperties().getTemplate()).height;
        }

        float width = 0;
        if (getProperties().getContent() != null && ((SignatureContent) getProperties().getContent()).width > 0) {
            width = ((SignatureContent) getProperties().getContent()).width;
        } else if (getProperties().getTemplate() != null &&
                   ((SignatureToolTemplate) getProperties().getTemplate()).width > 0)
        {
            width = ((SignatureToolTemplate) getProperties().getTemplate()).width;
        }

        float maxX = MAX_HEIGHT_FROM_GALLERY;
        // Fillable tools with a positive template height use that height as the limit instead of
        // 35.
        if (isFillable() &&
                getProperties().getTemplate() != null && ((SignatureToolTemplate) getProperties().getTemplate()).height > 0)
        {
            maxX = ((SignatureToolTemplate) getProperties().getTemplate()).height;
        }

        // Scales the longer side down to maxX while keeping the aspect ratio; for example, width
        // 70 and height 35 with limit 35 gives width 35 and height 35 * (35 / 70) = 17.5. Sizes
        // already within the limit are left unchanged.
        if (height > maxX || width > maxX) {
            if (height > width) {
                setHeight(maxX);
                setWidth(maxX * (width / height));
            } else {
                setWidth(maxX);
                setHeight(maxX * (height / width));
            }
        }
    }

    @Override
    public boolean isTouchResizeSupported() {
        return true;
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
    public float getCorrectWidth() {
        return correctWidth;
    }

    @Override
    public float getCorrectHeight() {
        return correctHeight;
    }

    @Override
    public void hideContent() {
        // Only fillable tools hide and show; the stamp is hidden after the image and shown before
        // it.
        if (!isFillable()) return;
        super.hideContent();
        if (dateStamp != null) dateStamp.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        if (!isFillable()) return;
        if (dateStamp != null) dateStamp.setVisibility(View.VISIBLE);
        super.showContent();
    }

    @Override
    public RectF getContentRect() {
        // Hit rect is the view's frame in its parent's coordinates and needs a non-null imageView.
        Rect rect = new Rect();
        imageView.getHitRect(rect);
        RectF rectF = new RectF(rect);
        // For fillable tools, the right edge is cut to where the drawn bitmap ends after the image
        // matrix is applied; with no drawable, currentRect stays empty and the width becomes zero.
        if (isFillable()) {
            RectF currentRect = new RectF();
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                imageView.getImageMatrix().mapRect(currentRect, new RectF(drawable.getBounds()));
            }
            rectF.right = rectF.left + currentRect.right;
        }
        return rectF;
    }

}
