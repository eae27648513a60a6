/*
 * A Parcelable stroke made of a SmoothPath, an index and integer x and y offsets. In the parcel a
 * marker byte comes first, then the path as a Serializable, then index, offsetX and offsetY.
 * scaleTo rewrites the stored points and rebuilds the curve from them.
 */
package app.editor.state;

import android.os.Parcel;
import android.os.Parcelable;

public class Stroke implements Parcelable {
    public SmoothPath path;
    public int index;
    public int offsetX;
    public int offsetY;

    public Stroke(SmoothPath path, int index, int offsetX, int offsetY) {
        this.path = path;
        this.index = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    protected Stroke(Parcel in) {
        // A zero marker means no path follows. Index and offsets then stay at their default of 0.
        if (in.readByte() == 0) {
            path = null;
        } else {
            path = (SmoothPath) in.readSerializable();
            index = in.readInt();
            offsetX = in.readInt();
            offsetY = in.readInt();
        }
    }

    public void scaleTo(float scaleX, float scaleY) {
        // rebuilds the path as quadratic curves through the scaled points
        for (int i = 0; i < path.xs.size(); i++) {
            float x = path.xs.get(i);
            float y = path.ys.get(i);

            // The scale factors divide each point. With scaleX 2, an x of 10 becomes 5.
            float sx = x / scaleX;
            float sy = y / scaleY;

            // The stored points are overwritten, so repeated calls add up: two calls with 2 take
            // 10 to 5, then to 2.5. The quadTo below reads the previous point after it has already
            // been scaled.
            path.xs.set(i, sx);
            path.ys.set(i, sy);

            if (i == 0) {
                path.reset();
                path.moveTo(sx, sy);
            } else {
                // The previous point is the control and the midpoint with the current point is the
                // end, as StrokeDrawer draws it. For example, (2,1) after (0,0) ends at (1,0.5).
                path.quadTo(path.xs.get(i - 1), path.ys.get(i - 1),
                        (sx + path.xs.get(i - 1)) / 2f,
                        (sy + path.ys.get(i - 1)) / 2f);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writer always puts 1 here, so the reader always takes the branch that reads the path
        // and the ints.
        dest.writeByte((byte) (1));
        dest.writeSerializable(path);
        dest.writeInt(index);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
    }

    @SuppressWarnings("unused")
    public static final Creator<Stroke> CREATOR = new Creator<Stroke>() {
        @Override
        public Stroke createFromParcel(Parcel in) {
            return new Stroke(in);
        }

        @Override
        public Stroke[] newArray(int size) {
            return new Stroke[size];
        }
    };
}
