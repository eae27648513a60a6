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

import annotation.JsonField;
import app.model.ElementId;

import java.util.List;

/**
 * Shared payload for tool and editor messages; almost every field is optional. Boxed fields left
 * null are skipped by Gson's default output, while primitive fields always serialize, defaulting
 * to 0 or false.
 */
public class ToolUtils {

    @JsonField
    public String type;
    @JsonField
    public String id;
    @JsonField
    public transient String dateFormat;
    @JsonField
    public String subType;
    @JsonField
    public Float width;
    @JsonField
    public Float height;
    @JsonField
    public Float x;
    @JsonField
    public Float y;
    @JsonField
    public Boolean initial;
    @JsonField
    public Boolean visible;
    @JsonField
    public String name;
    @JsonField
    public String subject;
    @JsonField
    public String message;
    @JsonField
    public String to;
    @JsonField
    public String fontFamily;
    @JsonField
    public Float fontSize;
    @JsonField
    public Float lineWidth;
    @JsonField
    public Float borderLineWidth;
    @JsonField
    public Float fs;
    @JsonField
    public String align;
    @JsonField
    public String valign;
    @JsonField
    public String color;
    @JsonField
    public String fillColor;
    @JsonField
    public String borderColor;
    @JsonField
    public String bgColor;
    @JsonField
    public String fontColor;
    @JsonField
    public int alpha;
    @JsonField
    public Float fillAlpha;
    @JsonField
    public ElementId element;
    @JsonField
    public Curve[] curves;
    @JsonField
    public float[] controlPoints;
    @JsonField
    public String brushType;
    @JsonField
    public String dateStamp;
    @JsonField
    public String direction;
    @JsonField
    public transient boolean isNumberType;
    @JsonField
    public int maxChars;
    @JsonField
    public int maxLines;
    /**
     * Kept as a primitive because it may hold either a number or a string. Read it through
     * getPageNumber or getPageIdString.
     */
    @JsonField
    public JsonPrimitive pageId;
    @JsonField
    public String url;
    @JsonField
    public String entityId;
    @JsonField
    public long linkId;
    @JsonField
    public String text;
    @JsonField
    public String basicContent;
    @JsonField
    public String biu;
    @JsonField
    public Boolean bold;
    @JsonField
    public Boolean italic;
    @JsonField
    public Boolean underline;
    @JsonField
    public String access;
    @JsonField
    public String owner;
    @JsonField
    public boolean allowCustomText;
    @JsonField
    public Long imageId;

    @JsonField
    public String fillableVersion;

    @JsonField
    public ToolbarItem[] toolbar;

    @JsonField
    public ToolbarItem[] extrasbar;

    @JsonField
    public ToolbarItem[] misc;

    /**
     * Untyped: when read by Gson these become maps, lists, strings, doubles or booleans.
     */
    @JsonField
    public Object content;

    @JsonField
    public ItemList doneButton;

    /**
     * Non-static, so each instance is tied to an enclosing ToolUtils.
     */
    public class ItemList {
        @JsonField
        public ToolbarItem[] list;

    }

    @JsonField
    public Object template;

    @JsonField
    public float pdfDPI;

    @JsonField
    public float contentDPI;
    @JsonField
    public Long systemId;

    /**
     * @return the page number if {@link #pageId} is a number;
     * otherwise {@code null}.
     */
    public Integer getPageNumber() {
        Integer pageNumber = null;
        // Throws NullPointerException when pageId is unset. A non-integer number is truncated,
        // e.g. 2.7 gives 2.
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
        String pageId = null;
        // Throws NullPointerException when pageId is unset. A numeric pageId gives null here, not
        // its text.
        if (this.pageId.isString()) {
            pageId = this.pageId.getAsString();
        }
        return pageId;
    }

    /**
     * Always stores a string, so afterwards getPageNumber returns null even for "3".
     */
    public void setPageId(String pageId) {
        this.pageId = new JsonPrimitive(pageId);
    }

    @JsonField
    public PageInfo[] pages;

    @JsonField
    public Signature[] signatures;
    @JsonField
    public String sid;
    @JsonField
    public String ff;
    @JsonField
    public PdfInfo pdf;
    @JsonField
    public String pageUuid;

    /**
     * Kept as raw JSON so any validator shape passes through unparsed.
     */
    @JsonField
    public JsonElement validators;

    @JsonField
    public int versionId;

    @JsonField
    public Boolean enabled;
    @JsonField
    public String clientType;
    @JsonField
    public String cc;
    @JsonField
    public String fax;
    @JsonField
    public String company;
    @JsonField
    public String from;

    @JsonField
    public String mode;

    @JsonField
    public String group;
    @JsonField
    Float size;

    public class PdfInfo {
        @JsonField
        public String version;
        @JsonField
        public String status;
        @JsonField
        public String url;
        @JsonField
        public int errorCode;
    }

    @JsonField
    public ToolMapping[] mapping;

    @JsonField
    public VersionEntry[] versionList;

    public static class VersionEntry {
        @JsonField
        public String name;
        @JsonField
        public String date;
        @JsonField
        public int id;
    }

    @JsonField
    public FileStatus[] sources;

    public static class FileStatus {
        @JsonField
        public String url;
        @JsonField
        public String status;
        @JsonField
        public String version;
    }

    @JsonField
    public ImageProtocol[] images;

    @JsonField
    public Boolean containsPagesCache;

    public static class ToolMapping {
        @JsonField
        public String name;
        @JsonField
        public String roleId;
        @JsonField
        public List<String> fields;
        @JsonField
        public String color;
    }

    @JsonField
    public Long viewerId;

    @JsonField
    public String templateContent;

    @JsonField
    public ErrorStatus status;

    public class ErrorStatus {
        @JsonField
        public String code;
        @JsonField
        public String message;
        @JsonField
        public String location;
        @JsonField
        public String pdfUrl;
    }

    @JsonField
    public String arrangement;

    @JsonField
    public DocumentRef[] documents;
    @JsonField
    public Scenario[] onStart;
    @JsonField
    public Scenario[] onDone;

    public static class DocumentRef {
        @JsonField
        public String projectName;
        @JsonField
        public String sourceUuid;
        @JsonField
        public String documentUuid;
        @JsonField
        public String next = null;
    }

    /**
     * No no-arg constructor; source, rotation and visible must be supplied together.
     */
    public static class PageInfo {
        @JsonField
        public int source;
        @JsonField
        public int rotation;
        @JsonField
        public boolean visible;

        public PageInfo(int source, int rotation, boolean visible) {
            this.source = source;
            this.rotation = rotation;
            this.visible = visible;
        }

        @JsonField
        public String pageUuid = null;

        @JsonField
        public String documentUuid = null;

        @JsonField
        public String next = null;

        @Override
        public String toString() {
            // documentUuid is not included in this text.
            return "Page{" + "source=" + source + ", rotation=" + rotation + ", visible=" + visible + ", uuid=" + pageUuid + ", next=" + next + '}';
        }
    }

    @Override
    public String toString() {
        // JSON form via a new Gson each call; transient fields are left out.
        return new Gson().toJson(this);
    }

    /**
     * Parcelable order is fixed: id, label, then visible as one byte, where 1 means true and 0
     * false. The reading constructor must match writeToParcel exactly.
     */
    public static class ToolbarItem implements Parcelable {
        @JsonField
        public String id;
        @JsonField
        public String label;
        @JsonField
        public boolean visible;

        protected ToolbarItem(Parcel pIn) {
            id = pIn.readString();
            label = pIn.readString();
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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel pOut, int i) {
            pOut.writeString(id);
            pOut.writeString(label);
            pOut.writeByte((byte) (visible ? 1 : 0));
        }
    }

    @JsonField
    public PatchOperation[] patch;

    public static class PatchOperation {
        @JsonField
        public String op;
        @JsonField
        public String path;
        /**
         * Raw JSON element, so the value may be of any type.
         */
        @JsonField
        public JsonElement value;
    }

    @JsonField
    public String pictureFilePath;

}
