package com.dratavo.common_uses.data.entity.editor;

import app.model.PlacedItem;

import json.JsonField;

public class SignatureTextToolProperties extends PlacedItem<SignatureToolTemplate, SignatureTextToolContent>
{
    @JsonField
    public String fontFamily;
    @JsonField
    public float fontSize;
    @JsonField
    public String text;

    /**
     * Always replaces content with a new SignatureTextToolContent. Its text starts empty and its
     * colors start at "000000".
     */
    @Override
    public void createNewContent()
    {
        content = new SignatureTextToolContent();
    }

}
