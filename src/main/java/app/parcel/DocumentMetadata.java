/*
 * Holds a document's bounding box, optional timestamp, version, label, tags, note and flag, and
 * carries them between components as a Parcelable. writeToParcel and the Parcel constructor must
 * walk the fields in exactly the same order, because a Parcel stores no field names. The public
 * constructor leaves flagged false and note null; note is set only through withNote or restored
 * from a parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class DocumentMetadata implements Parcelable {

    public static final Creator<DocumentMetadata> CREATOR = new Creator<DocumentMetadata>() {
        @Override
        public DocumentMetadata createFromParcel(Parcel in) {
            return new DocumentMetadata(in);
        }

        @Override
        public DocumentMetadata[] newArray(int size) {
            return new DocumentMetadata[size];
        }
    };

    private float minX;
    private float minY;
    private float maxX;
    private float maxY;
    private Long timestamp;
    private int version;
    private String label;
    private String[] tags;
    private boolean flagged;
    private String note;

    public DocumentMetadata(float minX, float minY, float maxX, float maxY, Long timestamp, int version, String label, String[] tags) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.timestamp = timestamp;
        this.version = version;
        this.label = label;
        this.tags = tags;
    }

    public String getLabel() {
        return label;
    }

    public float getMaxX() {
        return maxX;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String[] getTags() {
        return tags;
    }

    public String getNote() {
        return note;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Mutates this instance and returns it, so the call can be chained onto the constructor.
     */
    public DocumentMetadata withNote(String note) {
        this.note = note;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flagged goes first on the wire although it is the last field declared; the reader must
        // match this order.
        dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.minX);
        dest.writeFloat(this.minY);
        dest.writeFloat(this.maxX);
        dest.writeFloat(this.maxY);
        // A presence byte precedes the long so that a null timestamp survives the round trip: null
        // writes 0, while a value of 5000 writes 1 and then 5000.
        if (this.timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.timestamp);
        }
        dest.writeInt(this.version);
        dest.writeString(this.label);
        dest.writeString(this.note);
        // -1 marks missing tags so the reader skips the array
        dest.writeInt(tags != null ? tags.length : -1);
        if (tags != null)
            dest.writeStringArray(this.tags);
    }

    protected DocumentMetadata(Parcel in) {
        this.flagged = in.readByte() == 1;
        this.minX = in.readFloat();
        this.minY = in.readFloat();
        this.maxX = in.readFloat();
        this.maxY = in.readFloat();
        this.timestamp = in.readByte() == 0 ? null : in.readLong();
        this.version = in.readInt();
        this.label = in.readString();
        this.note = in.readString();
        int tagsLength = in.readInt();

        // A length of -1 leaves tags null, while 0 yields an empty array, so null and empty stay
        // distinct; readStringArray fills an array of the size that was written just before it.
        if (tagsLength >= 0) {
            this.tags = new String[tagsLength];
            in.readStringArray(this.tags);
        }
    }
}
