/*
 * Shape2 content with an image id and url; toString appends the url to the inherited text.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Shape2;

import com.google.gson.annotations.Expose;

public class ImageContent extends Shape2 {
    @Expose
    public long imageId;
    @Expose
    public String url;

    @Override
    public String toString() {
        return super.toString() +
                ", url='" + url + '\'';
    }
}
