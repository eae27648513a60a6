/*
 * Holds the per-item state of a checkmark or radio field on top of Shape2's box, with only the
 * @Expose fields written by Gson.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Shape2;

import com.google.gson.annotations.Expose;

/**
 * Content of a checkmark or radio button: whether it is checked and the mark's colour (six hex
 * digits, no '#'). Position and size come from Shape2.
 */
public class CheckmarkContent extends Shape2 {
    @Expose
    public boolean checked;

    @Expose
    public String color;

    @Override
    public String toString() {
        // Appends both fields to Shape2's text, so a log shows the box, the state and the colour
        // together.
        return super.toString() +
                ", checked=" + checked +
                ", color='" + color + '\'';
    }
}
