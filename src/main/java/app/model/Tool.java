/*
 * Root tool record with an exposed type and group, where group defaults to "tools".
 */
package app.model;

import com.google.gson.annotations.Expose;

public class Tool<T extends TemplateBase, C extends Shape2> {
    @Expose
    public String type;

    @Expose
    public String group = "tools";
}
