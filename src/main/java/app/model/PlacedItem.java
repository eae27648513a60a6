/*
 * Page item with position, size and owner, all exposed for serialisation alongside the fields
 * inherited from PageItem.
 */
package app.model;

import com.google.gson.annotations.Expose;

public abstract class PlacedItem<T extends TemplateBase, C extends Shape2> extends PageItem<T, C> {

    @Expose
    public float x;

    @Expose
    public float y;

    @Expose
    public float width;

    @Expose
    public float height;

    @Expose
    public String owner;

}
