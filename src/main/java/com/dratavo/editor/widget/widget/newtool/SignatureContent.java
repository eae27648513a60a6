/*
 * Signature image content that adds a date stamp string and a Stamp object, with the date stamp
 * appended to toString.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.common_uses.data.entity.editor.Stamp;

import com.google.gson.annotations.Expose;

public class SignatureContent extends ImageContent {
    @Expose
    public String dateStamp;

    @Expose
    public Stamp stamp;

    @Override
    public String toString() {
        return super.toString() +
                "dateStamp='" + dateStamp + '\'';
    }
}
