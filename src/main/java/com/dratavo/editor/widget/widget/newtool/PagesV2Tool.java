package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.view.View;

import com.google.gson.annotations.Expose;

import app.model.Savable;

/**
 * The pages v2 ("rearrange_v2") state of a project held as a tool. It is not drawn on a page: it
 * has no view, saves no defaults and matches no condition.
 */
public class PagesV2Tool extends BaseTool {

    @Expose
    public final PagesV2Properties properties;

    public PagesV2Tool(PagesV2Properties properties) {
        this.properties = properties;
    }

    @Override
    public PagesV2Properties getProperties() {
        return properties;
    }

    /**
     * Stored as the pages cache, without its unset fields: it is on no page, and a null pageId
     * can't be read back as an ActionEvent.
     */
    @Override
    public String toString() {
        return new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public View getView(Context context) {
        return null;
    }

    @Override
    public void nullView() {
    }

    @Override
    public void updateColor(String color, Context context) {
    }

    @Override
    public boolean getCondition(String condition) {
        return false;
    }

    @Override
    public int getColorFilled() {
        return 0;
    }

    @Override
    public int getToolViewResourceId() {
        return View.NO_ID;
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        return null;
    }
}
