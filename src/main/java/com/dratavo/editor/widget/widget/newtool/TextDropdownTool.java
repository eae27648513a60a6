/*
 * Dropdown text field built from a template whose list supplies the choices and whose
 * allowCustomText decides whether typing is allowed. getView sets editability from that flag.
 * getCondition and isCustomTextEntered compare the current text with a condition string or the
 * item list. deepCopy clones through JSON, and the size setters also write into the content.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.data.entity.editor.TextToolContent;

import app.model.ElementId;
import app.model.PageItem;

import java.util.Arrays;

public class TextDropdownTool extends TextTool {

    public TextDropdownTool(TextToolProperties properties) {
        super(properties);
        id = new ElementId(0L);
    }

    public static TextDropdownTool build(TextToolTemplate template, int id) {
        TextToolProperties properties = TextTool.build(template, id, "dropdown").properties;
        return new TextDropdownTool(properties);
    }

    @Override
    public EditTextView getView(Context context) {
        EditTextView view = super.getView(context);
        // Needs a template. When custom text is off, the key listener is also removed so no typing
        // reaches the view.
        view.setEditable(((TextToolTemplate) properties.template).allowCustomText);
        if (!((TextToolTemplate) properties.template).allowCustomText) {
            view.setKeyListener(null);
        }
        return view;
    }

    @Override
    public boolean isViewNeedToBeConfiguredOnStart() {
        return true;
    }

    @Override
    public boolean isContentChanged() {
        // Always true, so callers always treat the content as changed.
        return true;
    }

    @Override
    public void copyTemplate(@NonNull PageItem item) {
        // The list assignment below shares the other item's list object rather than cloning it.
        super.copyTemplate(item);
        ((TextToolTemplate) getProperties().template).allowCustomText = ((TextToolTemplate) item.template).allowCustomText;
        ((TextToolTemplate) getProperties().template).list = ((TextToolTemplate) item.template).list;
    }

    public void setEditable(Context context, boolean editable) {
        EditTextView view = getView(context);
        view.setEditable(editable);
    }

    @Override
    public boolean getCondition(String condition) {


        // "true" matches any non-empty text; any other condition must equal the text exactly, e.g.
        // "Yes" matches only "Yes".
        if (Boolean.parseBoolean(condition) && !TextUtils.isEmpty(getText())) {
            return true;
        } else {
            return condition.equals(getText());
        }
    }

    @Override
    public BaseTool deepCopy() {
        TextToolProperties properties = BaseTool.gson.fromJson(BaseTool.gson.toJson(getProperties()),
                TextToolProperties.class);
        TextDropdownTool tool = new TextDropdownTool(properties);
        // The element and id are set after the constructor, which resets id to 0.
        properties.element = new ElementId(id.clientId);
        tool.id = new ElementId(id.clientId);
        return tool;
    }

    @Override
    public void setWidthFromConstructor(float width) {
        super.setWidthFromConstructor(width);
        ((TextToolContent) properties.content).width = width;
    }

    @Override
    public void setHeightFromConstructor(float height) {
        super.setHeightFromConstructor(height);
        ((TextToolContent) properties.content).height = height;
    }

    public boolean isCustomTextEntered() {
        // Custom text means non-empty text that is not one of the dropdown items; matching is
        // exact and case-sensitive.
        return !TextUtils.isEmpty(getText())
                && !Arrays.asList(getDropDownItems()).contains(getText());
    }
}
