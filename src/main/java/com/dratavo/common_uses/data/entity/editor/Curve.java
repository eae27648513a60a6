/*
 * Holds a curve's line width, smoothing flag, color string and flat array of control points,
 * exposed to Gson and passable through an Android Parcel. writeToParcel and the Parcel constructor
 * must handle the four fields in the same order, and CREATOR is the hook the platform calls to
 * rebuild single instances and arrays of them.
 */
package com.dratavo.common_uses.data.entity.editor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Arrays;

public class Curve implements Parcelable {
    @Expose
    public float lineWidth;
    @Expose
    public boolean smoothing;
    @Expose
    public String color;
    @Expose
    public float[] controlPoints;

    public Curve() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping any two steps on either side
     * misreads every later value.
     */
    protected Curve(Parcel in) {
        this.lineWidth = in.readFloat();
        this.smoothing = in.readByte() != 0;
        this.color = in.readString();
        this.controlPoints = in.createFloatArray();
    }

    @Override
    public String toString() {
        return "Curve{" +
                "lineWidth=" + lineWidth +
                ", smoothing=" + smoothing +
                ", color='" + color + '\'' +
                ", controlPoints=" + Arrays.toString(controlPoints) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.lineWidth);
        // Stored as 1 or 0; the reader takes any nonzero byte as true.
        dest.writeByte(this.smoothing ? (byte) 1 : (byte) 0);
        dest.writeString(this.color);
        dest.writeFloatArray(this.controlPoints);
    }

    public static final Creator<Curve> CREATOR = new Creator<Curve>() {
        @Override
        public Curve createFromParcel(Parcel source) {
            return new Curve(source);
        }

        @Override
        public Curve[] newArray(int size) {
            return new Curve[size];
        }
    };
}
