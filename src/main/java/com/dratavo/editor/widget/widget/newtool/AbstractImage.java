/*
 * Shows a page item's picture in an image view and lets the user resize it in fixed steps that
 * keep the aspect ratio. The tool keeps the PageItem and creates one ContentImageView on first
 * use. That view loads the url supplied by the subclass with Picasso when the app reports being
 * online, and otherwise loads the local picture file. Copying content, deleting content, resizing
 * and showing all reload through the view, which reads the url again each time. The
 * isContentHidden flag is shared with the view: while the tool is hidden, any image that finishes
 * loading is cleared, and attaching the view does not reload it.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.annotations.Expose;
import app.model.PageItem;
import com.squareup.picasso.Callback;
import resources2.DrawableResources;
import com.dratavo.common_uses.CommonUsesException;
import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.EditorInterface;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public abstract class AbstractImage extends BaseTool {

    @Expose
    private PageItem properties;

    /**
     * Shared by all instances; each ContentImageView constructor points it at the image/signs
     * folder under the app's files directory and creates that folder if it is missing.
     */
    private static transient File mPath;
    /**
     * Null until getView(Context) runs, and null again after nullView; increaseTool, decreaseTool
     * and onNewSizeMeasuredFinished use it without a null check, so they need the view to exist.
     */
    protected transient ContentImageView imageView;

    public AbstractImage(PageItem pageItem) {
        properties = pageItem;
    }

    public abstract String getUrl();

    public abstract void setPictureFilePath(String filepath);

    public abstract String getPictureFilePath();

    public long systemId;
    /**
     * Step of one increase or decrease along the longer side; the other side changes by this
     * amount scaled by the aspect ratio.
     */
    public final int SIZE_DELTA = 6;
    /**
     * Net count of resize steps: increases add one and decreases take one away, so steps in both
     * directions share it. The image reloads whenever the count lands on a multiple of
     * RELOAD_EVERY_INCREASE_DECREASE; Java gives -5 % 5 == 0, so negative multiples also reload.
     */
    private int increaseDecreaseCount = 0;
    private final int RELOAD_EVERY_INCREASE_DECREASE = 5;

    @Override
    public void copyContent(@NonNull PageItem properties) throws CommonUsesException {
        super.copyContent(properties);
        // The reload below runs after the content is copied, so the view shows the copied content
        // rather than the old image.
        getProperties().setContent(properties.content);
        if(imageView != null){
            imageView.reload();
        }
    }

    @Override
    public PageItem getProperties() {
        return properties;
    }

    @Override
    public View getView() {
        return imageView;
    }

    @Override
    public View getView(Context context) {
        // The view is created once and then reused; later calls only refresh its visibility and
        // tag, and the tag lets code that holds the view find this tool.
        if (imageView == null) {
            imageView = new ContentImageView(context);
        }
        updateVisibility(imageView);
        imageView.setTag(this);
        return imageView;
    }

    @Override
    public void clearTool() {
        deleteToolContent();
    }

    @Override
    public boolean hasContent() {
        return !TextUtils.isEmpty(getUrl());
    }

    @Override
    public void onNewSizeMeasuredFinished() {
        imageView.reload();
    }

    @Override
    public void nullView() {
        imageView = null;
    }

    @Override
    public void deleteToolContent() {
        super.deleteToolContent();
        deleteTool(false);
        if (imageView != null) {
            imageView.reload();
        }
    }

    @Override
    public boolean getCondition(String type) {
        // Unlike hasContent, which needs a non-empty url, this also accepts a non-null local file
        // path, but only while the tool is visible; the type argument is not used.
        return isVisible() && (getUrl() != null || getPictureFilePath() != null);
    }

    @Override
    public void decreaseTool(float maxWidth, float maxHeight) {
        // ratio is width over height. Example: 120 by 60 gives ratio 2, so the size becomes 114 by
        // 57, and Y moves down 1.5, which is half the height lost, keeping the vertical center.
        float ratio = getWidth() / getHeight();
        float newHeight;
        float newWidth;

        if (ratio > 1F) {
            newWidth = Math.max(getWidth() - SIZE_DELTA, 0);
            newHeight = Math.max(getHeight() - SIZE_DELTA / ratio, 0);
            // The step is skipped with no change once either side would fall below 8, so the tool
            // cannot shrink to nothing.
            if (newHeight < 8F || newWidth < 8F) return;
            setY(getY() + SIZE_DELTA / (2F * ratio));
        } else {
            newHeight = Math.max(getHeight() - SIZE_DELTA, 0);
            newWidth = Math.max(getWidth() - SIZE_DELTA * ratio, 0);
            if (newHeight < 8F || newWidth < 8F) return;
            setY(getY() + SIZE_DELTA / 2F);
        }

        setHeight(newHeight);
        setWidth(newWidth);

        if (--increaseDecreaseCount % RELOAD_EVERY_INCREASE_DECREASE == 0) {
            imageView.reload();
        }
    }


    @Override
    public void increaseTool(float maxWidth, float maxHeight) {
        float ratio = getWidth() / getHeight();
        float newHeight;
        float newWidth;
        // Room left between the current top-left corner and the right and bottom bounds; the new
        // size is clamped to these.
        float leftDistanceToBounds = (maxWidth - getX());
        float topDistanceToBounds = (maxHeight - getY());

        Log.d(TAG, "h " + getHeight());
        // No step is taken when the width already fills the room to the right, the height is
        // within half a step of the bottom, or the top is within half a step of zero, because each
        // step moves Y up by up to half of SIZE_DELTA.
        if (getWidth() == leftDistanceToBounds || getHeight() >= topDistanceToBounds - SIZE_DELTA / 2F
                || getY() <= SIZE_DELTA / 2F) return;

        if (ratio > 1F) {
            newWidth = Math.min(getWidth() + SIZE_DELTA, leftDistanceToBounds);
            newHeight = Math.min(getHeight() + SIZE_DELTA / ratio, topDistanceToBounds);
            setY(getY() - SIZE_DELTA / (2F * ratio));
        } else {
            // Example: 50 by 100 gives ratio 0.5, so the height grows to 106, the width to 53, and
            // Y moves up 3 to keep the center.
            newHeight = Math.min(getHeight() + SIZE_DELTA, topDistanceToBounds);
            setY(getY() - SIZE_DELTA / 2F);
            newWidth = Math.min(getWidth() + SIZE_DELTA * ratio, leftDistanceToBounds);
        }
        setHeight(newHeight);
        setWidth(newWidth);

        if (++increaseDecreaseCount % RELOAD_EVERY_INCREASE_DECREASE == 0) {
            imageView.reload();
        }
    }


    @Override
    public void showContent() {
        // Only fillable tools that have a view can be shown or hidden; in any other case the flag
        // is left unchanged.
        if (!isFillable()) {
            return;
        }
        if (imageView == null) {
            return;
        }
        imageView.reload();

        isContentHidden = false;
    }

    @Override
    public void hideContent() {
        if (!isFillable()) {
            return;
        }
        if (imageView == null) {
            return;
        }
        // Clearing the drawable hides the image. The flag set below also makes a load that is
        // still running drop its result, and stops the reload when the view is attached.
        imageView.setImageDrawable(null);

        isContentHidden = true;
    }


    private boolean isContentHidden;


    /**
     * Reads the url, file path, flags and tool type from the enclosing tool, so it works only as
     * part of one.
     */
    public class ContentImageView extends AppCompatImageView {

        private String currentUrl = "";

        private transient ProgressBar progressBar;

        private transient ImageView.ScaleType scaleType;

        public void reload() {
            loadImage(getUrl());
        }

        public void loadImage(String url) {
            if (progressBar != null) {
                progressBar.setVisibility(VISIBLE);
            }

            // With neither a url nor a file path there is nothing to load, so any old image is
            // removed.
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(getPictureFilePath())) {
                setImageDrawable(null);
                return;
            }

            final Picasso loader = PicassoProvider.INSTANCE.getPicasso(getContext());
            RequestCreator s = null;

            // Online the image comes from the url, offline from the local file
            if (((EditorInterface) getContext().getApplicationContext()).isOnline() && !TextUtils.isEmpty(url)) {
                s = loader.load(url);
            } else if (getPictureFilePath() != null) {
                s = loader.load(new File(getPictureFilePath()));
            }

            if(s == null){
                return;
            }

            // fit() waits for this view's measured size, and centerInside scales the picture to
            // fit inside it, which is why size changes go through reload.
            s.noFade().fit().centerInside().into(this, new Callback() {
                @Override
                public void onSuccess() {
                    // A load that finishes after hideContent still arrives here, so its image is
                    // dropped to keep the tool hidden.
                    if (isContentHidden) {
                        setImageDrawable(null);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(GONE);
                    }
                    // Non-fillable tools, and tools that are neither signature nor image tools,
                    // use the scale type given to setImageScaleType, or FIT_XY if none was given.
                    // Fillable signature and image tools get FIT_START for a signature view and
                    // CENTER_INSIDE otherwise, and the view is sized to the tool's width and
                    // height cut to whole pixels.
                    if (!isFillable() || (!isSignatureTool() && !isImageTool())) {
                        setScaleType(scaleType == null ? ScaleType.FIT_XY : scaleType);
                    } else {
                        setScaleType(imageView instanceof SignatureImageTool.ToolImageView ?  ScaleType.FIT_START : ScaleType.CENTER_INSIDE);
                        imageView.setLayoutParams(new FrameLayout.LayoutParams((int) AbstractImage.this.getWidth(), (int) AbstractImage.this.getHeight()));
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (progressBar != null) {
                        progressBar.setVisibility(GONE);
                    }

                    // A failed load shows the error drawable instead of leaving the old image in
                    // place.
                    setImageDrawable(getResources().getDrawable(DrawableResources.imageLoadError));
                }
            });
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Attaching the view again reloads the image, except while the content is hidden.
            if (!isContentHidden) {
                reload();
            }
        }

        /**
         * The touch event is consumed by the image only while it has focus. Otherwise it is not
         * handled here and goes on to the parent.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return hasFocus();
        }

        public ContentImageView(Context context) {
            super(context);
            AbstractImage.mPath = new File(context.getFilesDir(), "dratavo/image/signs");
            if (!AbstractImage.this.mPath.exists()) AbstractImage.this.mPath.mkdirs();
            // 3 dp of padding on every side, converted to pixels for this display.
            int padding = DensityUtils.dpToPx(3, getContext());
            setPadding(padding, padding, padding, padding);
        }

        public void setImageScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
        }

        public void setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar starts visible only if no image has been set yet.
            this.progressBar.setVisibility(getDrawable() == null ? VISIBLE : GONE);
        }
    }
}
