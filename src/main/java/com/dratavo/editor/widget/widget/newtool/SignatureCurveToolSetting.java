/*
 * Savable settings for the signature curve under tools.curve.signature: a colour string, a
 * smoothing flag and a nested line width object whose only field is phone.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import app.model.Savable;

public class SignatureCurveToolSetting extends Savable {
    public static final String SETTINGS_ID = "tools.curve.signature";

    @Expose
    public String color;
    @Expose
    public boolean smoothing;

    @Expose
    public SignatureCurveToolSetting.CurveLineWidth lineWidth;

    public class CurveLineWidth {
        @Expose
        public int phone;
    }
}
