package com.dratavo.common_uses.data.entity.editor;

import json.JsonField;

/**
 * Text-signature content. It adds stamp and date stamp to the text tool fields.
 */
public class SignatureTextToolContent extends TextToolContent
{
    @JsonField
    public Stamp stamp;
    @JsonField
    public String dateStamp;

    @Override
    public String toString() {
        return super.toString()
                + "dateStamp='" + dateStamp + '\'';
    }
}
