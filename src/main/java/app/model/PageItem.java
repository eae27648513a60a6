/*
 * Generic base for items placed on a page: it holds a template of type T, content of type C and
 * identifiers, and renders itself as JSON in toString. Subclasses supply createNewContent to build
 * the content.
 */
package app.model;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public abstract class PageItem<T extends TemplateBase, C extends Shape2> extends Tool<T, C> {

    @Expose
    public String id;

    @Expose
    public Boolean enabled;

    @Expose
    public T template;

    @Expose
    public C content;

    @Expose
    public String subType;

    @Expose
    public String pageUuid;

    @Expose
    public ElementId element;

    @Expose
    public Integer pageId;

    public C getContent() {
        return content;
    }

    public T getTemplate() {
        return template;
    }

    public void setContent(C o) {
        content = o;
    }

    public void setTemplate(T t) {
        template = t;
    }

    public abstract void createNewContent();

    @NonNull
    @Override
    public String toString() {
        // Only @Expose fields are written, including type and group inherited from Tool.
        // serializeNulls makes unset fields appear as null instead of being dropped.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.serializeNulls();
        return gsonBuilder.create().toJson(this);
    }
}
