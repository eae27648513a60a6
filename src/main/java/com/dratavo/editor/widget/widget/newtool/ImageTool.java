/*
 * Wraps an image element as an editor tool. The build factories assemble an ImageElement from
 * content, a template or a protocol image, and the constructor stamps the image type and subtype
 * onto it. normalize sends fillable images to normalizeSize, which first moves the view to the
 * tool's position. It then either fits the picture's aspect ratio into the tool and centres it
 * inside the template, or scales a non-fillable picture down to the gallery caps. fill and the
 * fillable path expect the properties' template to be ImageElementData.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.widget.FrameLayout;

import com.dratavo.protocol.ImageProtocol;

import app.model.ElementId;
import app.model.PageItem;
import app.model.Savable;
import app.model.Shape2;
import resources2.IdResources;

public class ImageTool extends AbstractImage implements ResizableTool {

    public final static String TYPE = "image";

    public final static String SUBTYPE = "none";

    /**
     * Caps in content units, used only by the non-fillable branch of normalizeSize; a picture
     * within both caps keeps its own size.
     */
    private final float MAX_HEIGHT_FROM_GALLERY = 280.50f;

    private final float MAX_WIDTH_FROM_GALLERY = 198.25f;

    /**
     * Each factory gives the element an ElementId(0) and then gives the tool its own ElementId
     * built from that one, so tool and element start with matching ids. This one attaches ready
     * content and a page but no template.
     */
    public static ImageTool build(ImageContent content, int i) {
        ImageElement imageElement = new ImageElement();
        imageElement.element = new ElementId(0);
        imageElement.type = TYPE;
        imageElement.pageId = i;
        imageElement.content = content;
        ImageTool imageTool = new ImageTool(imageElement);
        imageTool.id = new ElementId(imageElement.element);
        return imageTool;
    }

    /**
     * Attaches a template and a page but no content, so getContent has nothing until fill supplies
     * it.
     */
    public static ImageTool build(ImageElementData template, int i) {
        ImageElement imageElement = new ImageElement();
        imageElement.element = new ElementId(0);
        imageElement.template = template;
        imageElement.pageId = i;
        ImageTool imageTool = new ImageTool(imageElement);
        imageTool.id = new ElementId(imageElement.element);
        return imageTool;
    }

    /**
     * Copies size, url and id from the protocol image into fresh ImageContent; no page id or
     * template is assigned here.
     */
    public static ImageTool build(ImageProtocol imageHolder) {
        ImageElement imageElement = new ImageElement();
        imageElement.element = new ElementId(0);
        imageElement.content = new ImageContent();
        ((ImageContent) imageElement.content).width = imageHolder.width;
        ((ImageContent) imageElement.content).height = imageHolder.height;
        ((ImageContent) imageElement.content).url = imageHolder.url;
        ((ImageContent) imageElement.content).id = imageHolder.id;
        ImageTool imageTool = new ImageTool(imageElement);
        imageTool.id = new ElementId(imageElement.element);
        return imageTool;
    }

    /**
     * Overwrites type and subtype on whatever element it receives, so every element passed in,
     * including deep-copy data, ends up as image with subtype none.
     */
    public ImageTool(ImageElement template) {
        super(template);
        template.type = TYPE;
        template.subType = SUBTYPE;
    }

    /**
     * Puts the content on the tool and overwrites its size and position with the template's, so
     * the picture starts out covering the template box; the template must be ImageElementData or
     * the casts fail.
     */
    public static ImageTool fill(ImageTool imageTool, ImageContent content) {
        PageItem properties = imageTool.getProperties();
        properties.content = content;
        content.width = ((ImageElementData) properties.getTemplate()).width;
        properties.content.height = ((ImageElementData) properties.getTemplate()).height;
        properties.content.x = ((ImageElementData) properties.getTemplate()).x;
        properties.content.y = ((ImageElementData) properties.getTemplate()).y;
        return imageTool;
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        return null;
    }

    @Override
    public BaseTool deepCopy() {
        // A JSON round trip gives an independent ImageElement; both the element and the copy then
        // get ids built from this tool's client id.
        ImageElement data = gson.fromJson(gson.toJson(getProperties()), ImageElement.class);
        ImageTool copy = new ImageTool(data);
        data.element = new ElementId(this.id.clientId);
        copy.id = new ElementId(this.id.clientId);
        return copy;
    }

    @Override
    public int getColorFilled() {
        return 0;
    }

    @Override
    public String getPictureFilePath() {
        return getProperties().pictureFilePath;
    }

    @Override
    public void setPictureFilePath(String pictureFilePath) {
        this.getProperties().pictureFilePath = pictureFilePath;
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.imageToolView;
    }

    @Override
    public String getUrl() {
        return getProperties().getContent() == null ? null : ((ImageContent) getProperties().content).url;
    }

    @Override
    public void normalize(int minSize, int maxSize) {
        // Fillable images ignore minSize and maxSize and are fitted to the tool and template
        // instead.
        if (this.isFillable()) {
            this.normalizeSize();
        } else {
            super.normalize(minSize, maxSize);
        }
    }

    @Override
    public void normalizeSize() {
        // The view is repositioned even when there is no content to resize.
        if (getView() != null) {
            getView().setX(getX());
            getView().setY(getY());
        }

        Shape2 content = getProperties().getContent();
        if (content == null) return;
        if (this.isFillable()) {
            // Fit the picture into the tool keeping its aspect ratio, then center it inside the template
            float minWidth = content.width > 0 ? content.width : getWidth();
            float maxWidth = content.height > 0 ? content.height : getHeight();
            float width;
            float height;
            // Portrait pictures take the tool's height, all others its width. Example: a 100 by
            // 200 picture in a 300 by 150 tool becomes 75 by 150.
            if (minWidth < maxWidth) {
                height = getHeight();
                width = height * (minWidth / maxWidth);
            } else {
                width = getWidth();
                height = width * (maxWidth / minWidth);
            }
            content.width = width;
            content.height = height;


            float fixXOffset = 0, fixYOffset = 0;
            // Clamps first to the template's height, then to its width, keeping the ratio, and
            // splits the leftover space evenly. Continuing the example with a 120 by 100 template:
            // height 150 becomes 100 and width 50, so the x offset is (120 - 50) / 2 = 35 and the
            // y offset stays 0.
            if (getProperties().getTemplate() != null) {
                if (content.height > ((ImageElementData) getProperties().getTemplate()).height) {
                    content.height = ((ImageElementData) getProperties().getTemplate()).height;
                    content.width = content.height / (maxWidth / minWidth);
                }
                if (content.width > ((ImageElementData) getProperties().getTemplate()).width) {
                    content.width = ((ImageElementData) getProperties().getTemplate()).width;
                    content.height = content.width * (maxWidth / minWidth);
                }

                if (content.height < ((ImageElementData) getProperties().getTemplate()).height)
                    fixYOffset = (((ImageElementData) getProperties().getTemplate()).height - content.height) / 2.0F;

                if (content.width < ((ImageElementData) getProperties().getTemplate()).width)
                    fixXOffset = (((ImageElementData) getProperties().getTemplate()).width - content.width) / 2.0F;
            }

            // The offsets are added to the tool's own position, so the content ends up in the same
            // coordinates as getX and getY.
            content.x = getX() + fixXOffset;
            content.y = getY() + fixYOffset;

            if (imageView != null) {
                // The image view is sized to the whole tool, not to the fitted picture.
                imageView.setLayoutParams(new FrameLayout.LayoutParams((int) getWidth(), (int) getHeight()));
                imageView.setX(getX());
                imageView.setY(getY());
                imageView.requestLayout();
            }
        } else {
            // Pictures taken from the gallery are scaled down to the maximum size
            if (getProperties().getContent().height > MAX_HEIGHT_FROM_GALLERY ||
                    getProperties().getContent().width > MAX_WIDTH_FROM_GALLERY) {
                // Caps the side that is furthest over its own cap and scales the other by the same
                // ratio. Example: 400 wide and 200 tall becomes 198.25 by 99.125. A square of 250
                // uses the width cap, giving 198.25 by 198.25.
                boolean heightBound = content.height / MAX_HEIGHT_FROM_GALLERY > content.width / MAX_WIDTH_FROM_GALLERY;
                // maxSize is the cap of whichever side is bound, and the other side follows by the
                // picture's own ratio; content.x and content.y are left as they were in this
                // branch.
                float maxSize = heightBound ? MAX_HEIGHT_FROM_GALLERY : MAX_WIDTH_FROM_GALLERY;
                if (heightBound) {
                    float ratio = content.width / content.height;
                    content.height = maxSize;
                    content.width = maxSize * ratio;
                } else {
                    float ratio = content.height / content.width;
                    content.width = maxSize;
                    content.height = maxSize * ratio;
                }
            }
        }
    }

    @Override
    public ImageElement getProperties() {
        // Narrows the stored properties to ImageElement; every cast in this class relies on the
        // element having been built as one.
        return ((ImageElement) super.getProperties());
    }

    @Override
    public boolean isTouchResizeSupported() {
        return true;
    }

    @Override
    public void updateColor(String color, Context context) {
    }
}
