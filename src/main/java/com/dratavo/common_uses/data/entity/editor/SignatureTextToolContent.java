/*
 * Text content extended with a Stamp and a date stamp string for Gson; toString adds only
 * dateStamp after the TextToolContent output.
 */
package com.dratavo.common_uses.data.entity.editor;

import com.google.gson.annotations.Expose;

public class SignatureTextToolContent extends TextToolContent
{
    @Expose
    public Stamp stamp;
    @Expose
    public String dateStamp;

    @Override
    public String toString() {
        return super.toString()
                + "dateStamp='" + dateStamp + '\'';
    }
}
