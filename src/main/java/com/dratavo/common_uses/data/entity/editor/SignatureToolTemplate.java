/*
 * Form field that adds two Gson-exposed string arrays of acceptable and restricted subtypes, with
 * no behavior of its own.
 */
package com.dratavo.common_uses.data.entity.editor;

import app.model.FormField;

import com.google.gson.annotations.Expose;

public class SignatureToolTemplate extends FormField {
    @Expose
    public String[] acceptableSubTypes;

    @Expose
    public String[] restrictSubTypes;

}
