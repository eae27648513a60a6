/*
 * Contract for the store of editor tools and form fields. It exposes tools as a list, by name and
 * by page, lets callers add, remove and replace tools, checks tool values and formula variables,
 * and returns per-page sublayer rules.
 */
package app.controller;

import android.content.Context;

import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.ToolUtils;

import app.model.FormField;
import app.model.Validator;

import sublayer.SublayerView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ToolRepository {

    List<BaseTool> getTools();

    ToolUtils.PageInfo[] getToolGroups();

    Map<String, BaseTool> getToolsByName();

    void addToolAt(BaseTool tool, int page);

    void removeTool(BaseTool tool);

    BaseTool replaceTool(BaseTool newTool);

    boolean isToolValueValid(BaseTool widget, String value);

    FormField createFieldWidget(String fieldIdName, Context context);

    List<Validator> findFieldsByName(String onTickName);

    List<Validator> getFieldList();

    /**
     * The result is annotated non-null, so an implementation must return a Validator even for a
     * name it cannot find.
     */
    @NotNull
    Validator findField(@NotNull String fieldName);

    boolean validateFormulaVariable(@NotNull String fieldName);

    Map<Integer, List<SublayerView>> getPageRules();

    Map<Integer, List<BaseTool>> getToolsByPage();
}
