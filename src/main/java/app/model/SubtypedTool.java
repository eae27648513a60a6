/*
 * Tool bound to the base template and shape types, adding an exposed subType.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class SubtypedTool extends Tool<TemplateBase, Shape2> {
    @Expose
    public String subType;
}
