package com.dratavo.common_uses.data.entity.editor;

import app.model.FormField;

import json.JsonField;

/**
 * Signature field template carrying the sub-type lists to accept and to restrict, as read from
 * JSON.
 */
public class SignatureToolTemplate extends FormField {
    @JsonField
    public String[] acceptableSubTypes;

    @JsonField
    public String[] restrictSubTypes;

}
