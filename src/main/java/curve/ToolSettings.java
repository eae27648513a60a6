/*
 * Holds the display settings of one tool. All fields are public and mutable, so getters and direct
 * field writes see the same values. fontSize and alpha are boxed and may be null, and style has no
 * getter.
 */
package curve;

import androidx.annotation.NonNull;

public class ToolSettings {
    @NonNull
    public String name;
    public String style;
    public String group;
    public boolean visible;
    public Float fontSize;
    public Float alpha;
    public String fontFamily;

    public ToolSettings(@NonNull String name, String style, String group, boolean visible, Float fontSize, Float alpha, String fontFamily) {
        this.name = name;
        this.style = style;
        this.group = group;
        this.visible = visible;
        this.fontSize = fontSize;
        this.alpha = alpha;
        this.fontFamily = fontFamily;
    }

    public Float getAlpha() {
        return alpha;
    }

    public String getName() {
        return name;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getGroup() {
        return group;
    }

    public Float getFontSize() {
        return fontSize;
    }

    public boolean isVisible() {
        return visible;
    }
}
