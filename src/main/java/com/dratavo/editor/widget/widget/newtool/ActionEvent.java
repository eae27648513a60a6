/*
 * Records one editor action (element id, user, project, time and tool properties), which toString
 * prints as JSON.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.Gson;

import app.model.ElementId;

import com.google.gson.annotations.Expose;

public class ActionEvent {
    @Expose
    public ElementId id;
    @Expose
    public String userId;
    @Expose
    public ToolUtils properties;
    @Expose
    public long actionTime;
    @Expose
    public String projectId;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
