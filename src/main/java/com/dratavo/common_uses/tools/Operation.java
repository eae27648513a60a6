/*
 * Holds one operation's id, tool properties, project id, user id and element id; toString uses a
 * default Gson, which ignores @Expose and so also writes hasChangedContent.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.Gson;

import app.model.ElementId;
import app.model.Tool;

import com.google.gson.annotations.Expose;

public class Operation {
    @Expose
    public int operationId;
    @Expose
    public Tool properties;
    @Expose
    public String projectId;
    @Expose
    public String userId;
    @Expose
    public ElementId id;
    private boolean hasChangedContent;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
