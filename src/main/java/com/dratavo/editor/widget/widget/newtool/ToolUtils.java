/*
 * Maps a large, loosely typed JSON payload for editor tools and documents onto one flat Gson
 * model. Its mostly optional fields cover geometry, text styling, colours, curves, page and PDF
 * data, version lists, toolbar layout, sharing details and patch operations. Nested types model
 * the array and object members. pageId is the one field with accessors, since it may arrive as a
 * number or a string. toString dumps the object with a default Gson.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.dratavo.common_uses.data.entity.editor.Curve;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Scenario;
import com.dratavo.protocol.Signature;

import com.google.gson.annotations.Expose;
import app.model.ElementId;

import java.util.List;

public class ToolUtils {

    @Expose
    public String type;
    @Expose
    public String id;
    @Expose
    public transient String dateFormat;
    @Expose
    public String subType;
    /**
     * Boxed numbers and flags stay null when the JSON key is absent, unlike primitive fields such
     * as alpha, which fall to zero or false.
     */
    @Expose
    public Float width;
    @Expose
    public Float height;
    @Expose
    public Float x;
    @Expose
    public Float y;
    @Expose
    public Boolean initial;
    @Expose
    public Boolean visible;
    @Expose
    public String name;
    @Expose
    public String subject;
    @Expose
    public String message;
    @Expose
    public String to;
    @Expose
    public String fontFamily;
    @Expose
    public Float fontSize;
    @Expose
    public Float lineWidth;
    @Expose
    public Float borderLineWidth;
    @Expose
    public Float fs;
    @Expose
    public String align;
    @Expose
    public String valign;
    @Expose
    public String color;
    @Expose
    public String fillColor;
    @Expose
    public String borderColor;
    @Expose
    public String bgColor;
    @Expose
    public String fontColor;
    @Expose
    public int alpha;
    @Expose
    public Float fillAlpha;
    @Expose
    public ElementId element;
    @Expose
    public Curve[] curves;
    @Expose
    public float[] controlPoints;
    @Expose
    public String brushType;
    @Expose
    public String dateStamp;
    @Expose
    public String direction;
    @Expose
    public transient boolean isNumberType;
    @Expose
    public int maxChars;
    @Expose
    public int maxLines;
    /**
     * Kept as a JSON primitive so the payload may send a page number or a page id string; read it
     * through the two accessors below.
     */
    @Expose
    public JsonPrimitive pageId;
    @Expose
    public String url;
    @Expose
    public String entityId;
    @Expose
    public long linkId;
    @Expose
    public String text;
    @Expose
    public String basicContent;
    @Expose
    public String biu;
    @Expose
    public Boolean bold;
    @Expose
    public Boolean italic;
    @Expose
    public Boolean underline;
    @Expose
    public String access;
    @Expose
    public String owner;
    @Expose
    public boolean allowCustomText;
    @Expose
    public Long imageId;

    @Expose
    public String fillableVersion;

    @Expose
    public ToolbarItem[] toolbar;

    @Expose
    public ToolbarItem[] extrasbar;

    @Expose
    public ToolbarItem[] misc;

    /**
     * Typed Object, so Gson fills it with its generic map, list, string, number or boolean forms
     * when reading.
     */
    @Expose
    public Object content;

    @Expose
    public ItemList doneButton;

    /**
     * Wraps the done button items in an object under a list key.
     */
    public class ItemList {
        @Expose
        public ToolbarItem[] list;

    }

    @Expose
    public Object template;

    @Expose
    public float pdfDPI;

    @Expose
    public float contentDPI;
    @Expose
    public Long systemId;

    /**
     * @return the page number if {@link #pageId} is a number;
     * otherwise {@code null}.
     */
    public Integer getPageNumber() {
        // Needs pageId set; JSON 5 gives 5, while the string "5" gives null because only numeric
        // primitives are converted.
        Integer pageNumber = null;
        if (pageId.isNumber()) {
            pageNumber = pageId.getAsInt();
        }
        return pageNumber;
    }

    /**
     * @return the page ID if {@link #pageId} is a string;
     * otherwise {@code null}.
     */
    public String getPageIdString() {
        // The local name hides the field, hence this.pageId; the number 5 gives null here and "p1"
        // gives "p1".
        String pageId = null;
        if (this.pageId.isString()) {
            pageId = this.pageId.getAsString();
        }
        return pageId;
    }

    public void setPageId(String pageId) {
        // Always stores a string primitive, so after setPageId("7") getPageNumber returns null and
        // getPageIdString returns "7".
        this.pageId = new JsonPrimitive(pageId);
    }

    @Expose
    public PageInfo[] pages;

    @Expose
    public Signature[] signatures;
    @Expose
    public String sid;
    @Expose
    public String ff;
    @Expose
    public PdfInfo pdf;
    @Expose
    public String pageUuid;

    /**
     * Held as a raw JSON tree, so any JSON shape is accepted without a fixed type.
     */
    @Expose
    public JsonElement validators;

    @Expose
    public int versionId;

    @Expose
    public Boolean enabled;
    @Expose
    public String clientType;
    @Expose
    public String cc;
    @Expose
    public String fax;
    @Expose
    public String company;
    @Expose
    public String from;

    @Expose
    public String mode;

    @Expose
    public String group;
    /**
     * Package-private but still serialised, since default Gson ignores visibility.
     */
    @Expose
    Float size;

    public class PdfInfo {
        @Expose
        public String version;
        @Expose
        public String status;
        @Expose
        public String url;
        @Expose
        public int errorCode;
    }

    @Expose
    public ToolMapping[] mapping;

    @Expose
    public VersionEntry[] versionList;

    public static class VersionEntry {
        @Expose
        public String name;
        @Expose
        public String date;
        @Expose
        public int id;
    }

    @Expose
    public FileStatus[] sources;

    public static class FileStatus {
        @Expose
        public String url;
        @Expose
        public String status;
        @Expose
        public String version;
    }

    @Expose
    public ImageProtocol[] images;

    @Expose
    public Boolean containsPagesCache;

    public static class ToolMapping {
        @Expose
        public String name;
        @Expose
        public String roleId;
        @Expose
        public List<String> fields;
        @Expose
        public String color;
    }

    @Expose
    public Long viewerId;

    @Expose
    public String templateContent;

    @Expose
    public ErrorStatus status;

    public class ErrorStatus {
        @Expose
        public String code;
        @Expose
        public String message;
        @Expose
        public String location;
        @Expose
        public String pdfUrl;
    }

    @Expose
    public String arrangement;

    @Expose
    public DocumentRef[] documents;
    @Expose
    public Scenario[] onStart;
    @Expose
    public Scenario[] onDone;

    public static class DocumentRef {
        @Expose
        public String projectName;
        @Expose
        public String sourceUuid;
        @Expose
        public String documentUuid;
        /**
         * Starts null, which default Gson leaves out of its output.
         */
        @Expose
        public String next = null;
    }

    public static class PageInfo {
        @Expose
        public int source;
        @Expose
        public int rotation;
        @Expose
        public boolean visible;

        /**
         * Sets the three core values; the uuid and next fields stay null until assigned.
         */
        public PageInfo(int source, int rotation, boolean visible) {
            this.source = source;
            this.rotation = rotation;
            this.visible = visible;
        }

        @Expose
        public String pageUuid = null;

        @Expose
        public String documentUuid = null;

        @Expose
        public String next = null;

        @Override
        public String toString() {
            // Prints a subset of fields; documentUuid is not included.
            return "Page{" + "source=" + source + ", rotation=" + rotation + ", visible=" + visible + ", uuid=" + pageUuid + ", next=" + next + '}';
        }
    }

    @Override
    public String toString() {
        // A fresh default Gson writes every non-transient field whether or not it carries @Expose,
        // and omits fields that are null.
        return new Gson().toJson(this);
    }

    /**
     * Parcel order must match between the constructor and writeToParcel: id, label, then visible
     * as one byte.
     */
    public static class ToolbarItem implements Parcelable {
        @Expose
        public String id;
        @Expose
        public String label;
        @Expose
        public boolean visible;

        protected ToolbarItem(Parcel pIn) {
            id = pIn.readString();
            label = pIn.readString();
            // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
            visible = pIn.readByte() != 0;
        }

        public ToolbarItem() {
        }

        public static final Creator<ToolbarItem> CREATOR = new Creator<ToolbarItem>() {
            @Override
            public ToolbarItem createFromParcel(Parcel pIn) {
                return new ToolbarItem(pIn);
            }

            @Override
            public ToolbarItem[] newArray(int pSize) {
                return new ToolbarItem[pSize];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are zero.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel pOut, int i) {
            pOut.writeString(id);
            pOut.writeString(label);
            pOut.writeByte((byte) (visible ? 1 : 0));
        }
    }

    @Expose
    public PatchOperation[] patch;

    public static class PatchOperation {
        @Expose
        public String op;
        @Expose
        public String path;
        /**
         * Value kept as a raw JSON element so a patch can carry any JSON type.
         */
        @Expose
        public JsonElement value;
    }

    @Expose
    public String pictureFilePath;

}
