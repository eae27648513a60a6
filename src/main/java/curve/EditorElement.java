/*
 * Holds the values of one editor element. The constructor takes all fourteen values at once and
 * the getters only read them back, with no setters or validation. Rotation and page number are
 * boxed, so they can be null when absent, while position, timestamp and lock state are primitives
 * and always have a value.
 */
package curve;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.data.entity.editor.Curve;

public class EditorElement {
    private String id;
    private String subType;
    private long timestamp;
    @NonNull
    private String owner;
    private String text;
    /**
     * Boxed Float, so a missing rotation stays null instead of becoming 0.
     */
    private Float rotation;
    private String fontFamily;
    private Curve[] curves;
    private Long pageNumber;
    private float x;
    private float y;
    private String color;
    private String type;
    private boolean locked;

    public EditorElement(String id, String subType, long timestamp, @NonNull String owner, String text, Float rotation, String fontFamily, Curve[] curves, Long pageNumber, float x, float y, String color, String type, boolean locked) {
        this.id = id;
        this.subType = subType;
        this.timestamp = timestamp;
        this.owner = owner;
        this.text = text;
        this.rotation = rotation;
        this.fontFamily = fontFamily;
        this.curves = curves;
        this.pageNumber = pageNumber;
        this.x = x;
        this.y = y;
        this.color = color;
        this.type = type;
        this.locked = locked;
    }

    /**
     * Returns the array this element holds, so changes to its entries are seen by every holder of
     * this element.
     */
    public Curve[] getCurves() {
        return curves;
    }

    public String getText() {
        return text;
    }

    public Float getRotation() {
        return rotation;
    }

    public float getY() {
        return y;
    }

    public String getOwner() {
        return owner;
    }

    public Long getPageNumber() {
        return pageNumber;
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public float getX() {
        return x;
    }

    public boolean isLocked() {
        return locked;
    }
}
