/*
 * Image page item that sets its type to "image" on construction and holds ImageContent plus size,
 * visibility, name and a local picture path.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.PageItem;

import com.google.gson.annotations.Expose;

import java.io.File;

public class ImageElement extends PageItem<ImageElementData, ImageContent> {
    @Expose
    public String sid;
    @Expose
    public boolean visible;
    @Expose
    public float width;
    @Expose
    public float height;

    @Expose
    public String name;

    @Expose
    public String pictureFilePath;

    public ImageElement() {
        type = "image";
    }

    @Override
    public void createNewContent() {
        content = new ImageContent();
        // New content drops the old picture: its file is deleted and the path cleared.
        if (pictureFilePath != null) {
            File file = new File(pictureFilePath);
            file.delete();
            pictureFilePath = null;
        }
    }
}
