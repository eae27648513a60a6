/*
 * Plain Gson-mapped record of one uploaded image: its id, address, visibility flag and optional
 * size.
 */
package com.dratavo.protocol;

import com.google.gson.annotations.Expose;

/**
 * An uploaded image of the user as the editor API lists it (and as a project message carries it
 * in "images"). Width and height stay null when the server sent no size.
 */
public class ImageProtocol {
    @Expose
    public String id;

    @Expose
    public String url;

    /**
     * Boxed, so it is null when the server sent no flag, not false.
     */
    @Expose
    public Boolean visible;

    @Expose
    public Float width;

    @Expose
    public Float height;
}
