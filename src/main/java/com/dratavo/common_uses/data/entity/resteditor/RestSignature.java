/*
 * Gson-mapped model whose Content and Meta are created empty, so the factories can fill them
 * directly. Each factory casts the operation's properties to the curve or text tool type and
 * copies fields by reference.
 */
package com.dratavo.common_uses.data.entity.resteditor;

import com.dratavo.common_uses.data.entity.editor.Curve;
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolProperties;
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolProperties;
import com.dratavo.common_uses.tools.Operation;
import com.google.gson.annotations.Expose;

/**
 * A signature or initials of the user's gallery on the editor API: sent as the body of the "add"
 * calls and listed back with its id. Like PhotoContainer, what is drawn goes into content and the
 * sizes and font into meta.
 */
public class RestSignature {

    public static final String SUBTYPE_CURVE = "curve";
    public static final String SUBTYPE_TEXT = "text";

    @Expose
    public String id;

    /**
     * "curve", "text" or "image".
     */
    @Expose
    public String subType;

    @Expose
    public Content content = new Content();

    @Expose
    public Meta meta = new Meta();

    /**
     * Set for image signatures only.
     */
    @Expose
    public String url;

    @Expose
    public Long imageId;

    /**
     * Primitive, so it is false when never set or missing from the JSON.
     */
    @Expose
    public boolean isDefault;

    public static class Content {
        @Expose
        public Curve[] curves;

        @Expose
        public String text;
    }

    public static class Meta {
        @Expose
        public Float width;

        @Expose
        public Float height;

        @Expose
        public String fontFamily;

        @Expose
        public Float fontSize;
    }

    /**
     * The drawn curves and size of a curve signature operation.
     */
    public static RestSignature createCurveSignatureFromOperation(Operation operation) {
        // Throws ClassCastException when the properties are not curve properties, so call it only
        // for curve operations.
        SignatureCurveToolProperties properties = (SignatureCurveToolProperties) operation.properties;
        RestSignature signature = new RestSignature();
        signature.subType = SUBTYPE_CURVE;
        // Assigns the same array, so later changes to the operation's curves show up in this
        // signature.
        signature.content.curves = properties.curves;
        signature.meta.width = properties.width;
        signature.meta.height = properties.height;
        return signature;
    }

    /**
     * The text, font and size of a typed signature operation.
     */
    public static RestSignature createTextSignatureFromOperation(Operation operation) {
        // The same cast rule holds for text properties; id, url and imageId stay null, and
        // isDefault stays false.
        SignatureTextToolProperties properties = (SignatureTextToolProperties) operation.properties;
        RestSignature signature = new RestSignature();
        signature.subType = SUBTYPE_TEXT;
        signature.content.text = properties.text;
        signature.meta.fontFamily = properties.fontFamily;
        signature.meta.fontSize = properties.fontSize;
        signature.meta.width = properties.width;
        signature.meta.height = properties.height;
        return signature;
    }
}
