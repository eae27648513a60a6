package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.Gson;

import app.model.ElementId;

import annotation.JsonField;

/**
 * Serialized user action. toString returns its JSON, built by a new Gson on each call.
 */
public class ActionEvent {
    @JsonField
    public ElementId id;
    @JsonField
    public String userId;
    @JsonField
    public ToolUtils properties;
    @JsonField
    public long actionTime;
    @JsonField
    public String projectId;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
