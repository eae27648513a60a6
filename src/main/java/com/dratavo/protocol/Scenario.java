/*
 * Gson-mapped scenario step; params stays raw JSON so each action reads its own parameter shape.
 */
package com.dratavo.protocol;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

/**
 * One step of a project's onStart/onDone scenario: an action name (e.g. "required.dialog.show")
 * with its parameters as raw JSON.
 */
public class Scenario {
    @Expose
    public String action;

    @Expose
    public JsonElement params;
}
