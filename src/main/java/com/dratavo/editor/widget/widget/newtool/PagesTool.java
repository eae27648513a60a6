package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.view.View;

import com.google.gson.annotations.Expose;

import app.model.Savable;

/**
 * The page table of a document held as a tool ("pages" events). It is not drawn on a page: it
 * has no view, saves no defaults and matches no condition.
 */
public class PagesTool extends BaseTool {

    @Expose
    public final PagesToolProperties properties;

    public PagesTool(PagesToolProperties properties) {
        this.properties = properties;
    }

    @Override
    public PagesToolProperties getProperties() {
        return properties;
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
