/*
 * Writes values into an Android Parcel as tagged fields, each starting with an int header that
 * holds a field id. Fixed-size values use a one-int header packing the id and the byte size.
 * Variable-size values use a two-int header whose length is filled in after the payload is
 * written. A whole object is framed by beginObjectHeader and finishObjectHeader, called in that
 * order with the returned position, with the field writers in between. Nullable writers either
 * skip a null field or write it with size 0, as writeNull chooses.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ParcelWriter {

    /**
     * Marker for array and list elements; a null element is written as the single int 0.
     */
    private static final int PARCELABLE_ELEMENT_WRITE_NULL = 0;
    /**
     * The 1 is only a placeholder: writeParcelableInternal overwrites it with the element's byte
     * length.
     */
    private static final int PARCELABLE_ELEMENT_WRITE_NOT_NULL = 1;

    /**
     * Uses 20293 as the field id of the outer header. The returned position is the payload start
     * that finishObjectHeader needs.
     */
    public static int beginObjectHeader(@NonNull Parcel out) {
        return writeHeaderStart(out, 20293);
    }

    public static void finishObjectHeader(@NonNull Parcel out, int headerStart) {
        finishHeader(out, headerStart);
    }

    /**
     * A boolean takes a 4-byte int holding 1 or 0.
     */
    public static void writeBoolean(@NonNull Parcel out,
                                    int field,
                                    boolean val) {
        writeHeader(out, field, 4);
        out.writeInt(val ? 1 : 0);
    }

    public static void writeBooleanObject(@NonNull Parcel out,
                                          int field,
                                          @NonNull Boolean val,
                                          boolean writeNull) {
        // Despite the annotation, a null value is handled here: it writes only a size-0 header
        // when writeNull is true and nothing otherwise. A reader then sees the field as either
        // empty or absent.
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        writeHeader(out, field, 4);
        out.writeInt(val ? 1 : 0);
    }

    public static void writeBundle(@NonNull Parcel out,
                                   int field,
                                   @NonNull Bundle val,
                                   boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        // The bundle's size is not known in advance, so its length is filled in after it is
        // written.
        int headerStart = writeHeaderStart(out, field);

        out.writeBundle(val);

        finishHeader(out, headerStart);
    }

    public static void writeDoubleObject(@NonNull Parcel out,
                                         int field,
                                         @NonNull Double val,
                                         boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }
        // Doubles and longs declare 8 bytes; ints and floats declare 4.
        writeHeader(out, field, 8);
        out.writeDouble(val);
    }

    public static void writeFloatObject(@NonNull Parcel out,
                                        int field,
                                        @NonNull Float val,
                                        boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }
        writeHeader(out, field, 4);
        out.writeFloat(val);
    }

    public static void writeBinder(@NonNull Parcel out,
                                   int field,
                                   @NonNull IBinder val,
                                   boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        int headerStart = writeHeaderStart(out, field);

        out.writeStrongBinder(val);

        finishHeader(out, headerStart);
    }

    public static void writeInt(@NonNull Parcel out,
                                int field,
                                int val) {
        writeHeader(out, field, 4);
        out.writeInt(val);
    }

    public static void writeIntArray(@NonNull Parcel out,
                                     int field,
                                     @NonNull int[] val,
                                     boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        int headerStart = writeHeaderStart(out, field);

        out.writeIntArray(val);

        finishHeader(out, headerStart);
    }

    public static void writeLong(@NonNull Parcel out,
                                 int field,
                                 long val) {
        writeHeader(out, field, 8);
        out.writeLong(val);
    }

    public static void writeLongObject(@NonNull Parcel out,
                                       int field,
                                       @NonNull Long val,
                                       boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        writeHeader(out, field, 8);
        out.writeLong(val);
    }

    public static void writeParcelable(@NonNull Parcel out,
                                       int field,
                                       @NonNull Parcelable val,
                                       int parcelableFlags,
                                       boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        int headerStart = writeHeaderStart(out, field);

        val.writeToParcel(out, parcelableFlags);

        finishHeader(out, headerStart);
    }

    public static void writeString(@NonNull Parcel out,
                                   int field,
                                   @NonNull String val,
                                   boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        int headerStart = writeHeaderStart(out, field);

        out.writeString(val);

        finishHeader(out, headerStart);
    }

    public static void writeStringList(@NonNull Parcel out,
                                       int field,
                                       @NonNull List<String> val,
                                       boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        int headerStart = writeHeaderStart(out, field);

        out.writeStringList(val);

        finishHeader(out, headerStart);
    }

    public static <T extends Parcelable> void writeParcelableArray(@NonNull Parcel out,
                                                                   int field,
                                                                   @NonNull T[] val,
                                                                   int parcelableFlags,
                                                                   boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        int headerStart = writeHeaderStart(out, field);

        // The element count comes first, inside the framed region.
        int parcelableArrayLength = val.length;

        out.writeInt(parcelableArrayLength);

        for (int i = 0, size = parcelableArrayLength; i < size; i++) {
            final Parcelable parcelable = val[i];

            // A null element takes one int of 0 and has no payload.
            if (parcelable == null) {
                out.writeInt(PARCELABLE_ELEMENT_WRITE_NULL);
                continue;
            }

            writeParcelableInternal(out, parcelable, parcelableFlags);
        }

        finishHeader(out, headerStart);
    }

    public static <T extends Parcelable> void writeParcelableList(@NonNull Parcel out,
                                                                  int field,
                                                                  @NonNull List<T> val,
                                                                  boolean writeNull) {
        if (val == null) {
            if (writeNull) {
                writeHeader(out, field, 0);
            }
            return;
        }

        int headerStart = writeHeaderStart(out, field);

        int parcelableListSize = val.size();

        out.writeInt(parcelableListSize);

        for (int i = 0, size = parcelableListSize; i < size; i++) {
            final Parcelable parcelable = val.get(i);

            if (parcelable == null) {
                out.writeInt(PARCELABLE_ELEMENT_WRITE_NULL);
                continue;
            }

            // List elements are always written with flags 0, unlike writeParcelableArray, which
            // passes its parcelableFlags.
            writeParcelableInternal(out, parcelable, 0);
        }

        finishHeader(out, headerStart);
    }

    // Writes a header whose length is filled in later by finishHeader.
    private static int writeHeaderStart(Parcel out, int field) {
        // Setting all high 16 bits marks a header followed by a separate length int. Field 3
        // becomes 0xffff0003, followed by a 0 placeholder.
        out.writeInt(field | 0xffff0000);
        out.writeInt(0);
        // The returned position is the first payload byte, 8 bytes after the header began.
        return out.dataPosition();
    }

    // Goes back to the length placeholder and stores the number of bytes written since.
    private static void finishHeader(Parcel out, int headerStart) {
        final int headerEnd = out.dataPosition();

        // The length int sits just before headerStart. For headerStart 108 and headerEnd 140, it
        // writes 32 at position 104, then returns to 140 so later writes append.
        out.setDataPosition(headerStart - 4);

        int number = headerEnd - headerStart;

        out.writeInt(number);
        out.setDataPosition(headerEnd);
    }

    // Packs the field id in the low 16 bits and the value size in the high 16 bits.
    private static void writeHeader(Parcel out, int field, int size) {
        // Field 5 with size 8 gives 0x00080005; a field id above 0xffff would spill into the size
        // bits.
        out.writeInt(field | (size << 16));
    }

    private static void writeParcelableInternal(Parcel out, Parcelable parcelable, int parcelableFlags) {
        // Position of the marker slot, which is overwritten below.
        final int listStart = out.dataPosition();

        out.writeInt(PARCELABLE_ELEMENT_WRITE_NOT_NULL);

        final int parcelableStart = out.dataPosition();

        parcelable.writeToParcel(out, parcelableFlags);

        final int parcelableEnd = out.dataPosition();

        out.setDataPosition(listStart);
        // Replaces the marker with the payload byte count; a parcelable that writes 12 bytes
        // leaves 12 in the slot.
        out.writeInt(parcelableEnd - parcelableStart);
        // Moves back to the end so the next element follows the payload.
        out.setDataPosition(parcelableEnd);
    }
}
