/*
 * Placed item pairing SignatureToolTemplate with SignatureCurveToolContent; createNewContent fills
 * the inherited content field with an empty content object, and the class also exposes its own
 * curves array.
 */
package com.dratavo.common_uses.data.entity.editor;

import app.model.PlacedItem;

import com.google.gson.annotations.Expose;

public class SignatureCurveToolProperties extends PlacedItem<SignatureToolTemplate, SignatureCurveToolContent>
{
    @Expose
    public Curve[] curves;


    @Override
    public void createNewContent()
    {
        content = new SignatureCurveToolContent();
    }
}
