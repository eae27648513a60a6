/*
 * Template for a radio button field, with colour, group and value, serialized through @Expose.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.text.TextUtils;

import app.model.FormField;

import com.google.gson.annotations.Expose;

public class RadioToolTemplate extends FormField {
    @Expose
    public String color;

    @Expose
    String radioGroup;

    @Expose
    public String radioGroupId;

    @Expose
    public String radioValue;

    /**
     * Prefers the explicit group name; only when that is empty and an id exists does it return the
     * id without spaces, so "Group 1" becomes "Group1". When both are empty, radioGroup is
     * returned as is, possibly null.
     */
    public String getRadioGroupName() {
        if (TextUtils.isEmpty(radioGroup) && !TextUtils.isEmpty(radioGroupId)) {
            // fall back to the group id with all spaces removed
            return radioGroupId.replace(" ", "");
        }
        return radioGroup;
    }

    public void setRadioGroupId(String radioGroupId) {
        this.radioGroupId = radioGroupId;
    }
}
