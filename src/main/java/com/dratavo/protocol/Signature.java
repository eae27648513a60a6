/*
 * Gson-mapped signature record. Which fields are used depends on subType: curves for drawn
 * signatures, text, fontFamily and fontSize for typed ones, and url or imageId for images.
 */
package com.dratavo.protocol;

import com.dratavo.common_uses.data.entity.editor.Curve;
import com.google.gson.annotations.Expose;

/**
 * A saved signature or initials as the editor API lists it (and as a project message carries it
 * in "signatures"): drawn curves, typed text in a font, or an uploaded image, by subType
 * ("curve", "text", "image"). The gallery turns each into a signature tool.
 */
public class Signature {
    @Expose
    public String id;

    @Expose
    public String subType;

    @Expose
    public Curve[] curves;

    @Expose
    public String text;

    @Expose
    public String fontFamily;

    /**
     * These primitive floats read 0 when the JSON omits them, unlike the nullable fields.
     */
    @Expose
    public float fontSize;

    @Expose
    public float width;

    @Expose
    public float height;

    @Expose
    public String url;

    @Expose
    public Long imageId;

    /**
     * The user's default signature, shown first in the gallery list.
     */
    @Expose
    public boolean isDefaultInList;

    /**
     * Set for initials, which are built as initials tools.
     */
    public boolean isInitial;

    /**
     * Includes only id, subType and the initial flag, so the curves and text stay out of the
     * string.
     */
    @Override
    public String toString() {
        return "Signature{id=" + id + ", subType=" + subType + ", initial=" + isInitial + '}';
    }
}
