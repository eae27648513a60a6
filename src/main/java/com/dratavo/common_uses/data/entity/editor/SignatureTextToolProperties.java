/*
 * Placed item pairing SignatureToolTemplate with SignatureTextToolContent, exposing font family,
 * font size and text; createNewContent sets the inherited content to a fresh
 * SignatureTextToolContent with its default text and colors.
 */
package com.dratavo.common_uses.data.entity.editor;

import app.model.PlacedItem;

import com.google.gson.annotations.Expose;

public class SignatureTextToolProperties extends PlacedItem<SignatureToolTemplate, SignatureTextToolContent>
{
    @Expose
    public String fontFamily;
    @Expose
    public float fontSize;
    @Expose
    public String text;

    @Override
    public void createNewContent()
    {
        content = new SignatureTextToolContent();
    }

}
