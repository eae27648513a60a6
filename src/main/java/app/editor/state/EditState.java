/*
 * Holds one image's edit state: its strokes, an index, the scale factors, the rotation in degrees
 * and the two flip flags. Flipping along an axis also mirrors every stroke's offset on that axis,
 * so the flags and the offsets change together. The state is Parcelable, and writeToParcel and the
 * Parcel constructor must keep the same field order. The copy constructor builds new Stroke
 * objects through setStrokes.
 */
package app.editor.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EditState implements Parcelable {

    private ArrayList<Stroke> strokes;
    public int index;
    public float scaleX;
    public float scaleY;
    private int rotationDegrees;
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public EditState() {
        strokes = new ArrayList<>();
        index = 0;
        scaleX = 1.0f;
        scaleY = 1.0f;
        rotationDegrees = 0;
        flippedHorizontally = false;
        flippedVertically = false;

    }

    public ArrayList<Stroke> getStrokes() {
        return strokes;
    }

    public int getRotation() {
        return rotationDegrees;
    }

    public boolean isFlippedHorizontal() {
        return flippedHorizontally;
    }

    public boolean isFlippedVertical() {
        return flippedVertically;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each call negates every stroke's offsetX whatever flag value is passed, so an offset of 30
     * becomes -30 and a second call brings it back to 30.
     */
    public void setFlippedHorizontal(boolean flip) {
        this.flippedHorizontally = flip;
        for (Stroke stroke : strokes) {
            stroke.offsetX = -stroke.offsetX;
        }
    }

    /**
     * Works like setFlippedHorizontal on offsetY: every call negates the vertical offsets,
     * whatever the value.
     */
    public void setFlippedVertical(boolean value) {
        this.flippedVertically = value;
        for (Stroke stroke : strokes) {
            stroke.offsetY = -stroke.offsetY;
        }
    }

    /**
     * Builds a new list of new Stroke objects, so later offset changes such as flips leave the
     * caller's strokes alone. Each copy keeps the same SmoothPath reference, so path edits such as
     * scaleTo still reach both.
     */
    public void setStrokes(ArrayList<Stroke> newStrokes) {
        strokes = new ArrayList<>();
        for (Stroke stroke : newStrokes) {
            Stroke str = new Stroke(stroke.path, stroke.index, stroke.offsetX,
                    stroke.offsetY);
            strokes.add(str);
        }
    }

    /**
     * Only an exact total of 360 or -360 resets the angle. For example, 270 plus 90 gives 0, but
     * 300 plus 90 stays 390.
     */
    public void rotate(int rotateAngle) {
        rotationDegrees += rotateAngle;
        // a full turn in either direction resets to 0
        rotationDegrees = (rotationDegrees == 360 || rotationDegrees == -360)
                ? 0 : rotationDegrees;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is strokes, index, both scales, rotation, then vertical before horizontal
        // flip. The Parcel constructor reads in the same order, so a change here needs the same
        // change there.
        dest.writeList(this.strokes);
        dest.writeInt(this.index);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeInt(this.rotationDegrees);
        dest.writeByte((byte) (this.flippedVertically ? 1 : 0));
        dest.writeByte((byte) (this.flippedHorizontally ? 1 : 0));
    }

    protected EditState(Parcel in) {
        // The list is created first because readList fills an existing list, and the Stroke class
        // loader lets it rebuild Stroke items.
        this.strokes = new ArrayList<>();
        in.readList(this.strokes, Stroke.class.getClassLoader());
        this.index = in.readInt();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.rotationDegrees = in.readInt();
        this.flippedVertically = in.readByte() != 0;
        this.flippedHorizontally = in.readByte() != 0;
    }

    /**
     * Goes through setStrokes, so the strokes are new objects that still share their paths with
     * the other state.
     */
    public EditState(EditState other) {
        setStrokes(other.strokes);
        this.index = other.index;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.rotationDegrees = other.rotationDegrees;
        this.flippedVertically = other.flippedVertically;
        this.flippedHorizontally = other.flippedHorizontally;
    }

    public static final Creator<EditState> CREATOR = new Creator<EditState>() {
        @Override
        public EditState createFromParcel(Parcel source) {
            return new EditState(source);
        }

        @Override
        public EditState[] newArray(int size) {
            return new EditState[size];
        }
    };
}
