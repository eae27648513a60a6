/*
 * Shape record with identity, link, owner, geometry, hyperlink and type fields, all exposed for
 * serialisation; visible starts as true.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class Shape2 {
    @Expose
    public String id;


    @Expose
    public String linkId;


    @Expose
    public boolean visible = true;

    @Expose
    public String owner;


    @Expose
    public float x;


    @Expose
    public float y;


    @Expose
    public float width;


    @Expose
    public float height;


    @Expose
    public String hyperlink;

    @Expose
    public String subType;

    @Expose
    public String type;

    @Expose
    public Boolean isDefaultInList;

    @Override
    public String toString() {
        // Lists only geometry, visibility, hyperlink and type; id, linkId, owner and
        // isDefaultInList are left out.
        return "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", visible=" + visible +
                ", hyperlink=" + hyperlink +
                ", type='" + type + '\'' +
                ", subType='" + subType + '\'';
    }
}
