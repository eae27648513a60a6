/*
 * Page-level layer record (page numbering, bates, watermark or date) read from JSON and fitted
 * into the BaseTool contract. It keeps only its properties and a type string. Every tool hook is a
 * stub: no view, no saved defaults, no fill colour, and getCondition always returns false.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import app.model.PageItem;
import app.model.Savable;
import com.google.gson.annotations.Expose;
import resources2.IdResources;

public class SublayerModel extends BaseTool{

    public static final String TYPE_PAGE_NUMBERING = "numbering";
    public static final String TYPE_BATES= "bates";
    public static final String TYPE_WATERMARK = "watermark";
    public static final String TYPE_DATE = "date";

    public static final int ROTATION_TYPE_HORIZONTAL = 1;
    public static final int ROTATION_TYPE_VERTICAL = 270;
    public static final int ROTATION_TYPE_DIAGONAL = 315;

    @Expose
    SublayerProperties properties;
    public String type;

    public SublayerModel(SublayerProperties properties) {
        this.properties = properties;
    }

    /**
     * A plain Gson also fills the public type field if the JSON has one; the argument then
     * overwrites it. The class has no no-arg constructor, so Gson creates the instance without
     * running one.
     */
    public static SublayerModel parse(String json, String type) {
        SublayerModel model = new Gson().fromJson(json, SublayerModel.class);
        model.type = type;
        return model;
    }

    public SublayerContent getContent() {
        // Content comes straight from the parsed properties; nothing is built here.
        return properties.content;
    }

    @Override
    public void updateColor(String color, Context context) {

    }

    @Override
    public boolean getCondition(String condition) {
        return false;
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        // Returns null, so there are no defaults to persist.
        return null;
    }

    @Override
    public int getColorFilled() {
        return 0;
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.sublayerTool;
    }

    @Override
    public View getView() {
        // Both getView overloads return null, so no on-screen view exists for this layer.
        return null;
    }

    @Override
    public void nullView() {

    }

    @Override
    public View getView(Context context) {
        return null;
    }

    @Override
    public PageItem getProperties() {
        return properties;
    }
}
