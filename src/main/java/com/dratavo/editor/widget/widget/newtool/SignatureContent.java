package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.common_uses.data.entity.editor.Stamp;

import annotation.JsonField;

/**
 * Image content extended with a date stamp and stamp details. toString appends dateStamp after the
 * image text.
 */
public class SignatureContent extends ImageContent {
    @JsonField
    public String dateStamp;

    @JsonField
    public Stamp stamp;

    @Override
    public String toString() {
        return super.toString() +
                "dateStamp='" + dateStamp + '\'';
    }
}
