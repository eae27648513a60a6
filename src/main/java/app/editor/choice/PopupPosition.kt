/*
 * Carries popup placement settings across a Parcel. Integer.MIN_VALUE in x, y or width marks the
 * value as unset, and gravity defaults to bottom-right. writeToParcel and CREATOR must keep the
 * same six-int order.
 */
package app.editor.choice

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity

class PopupPosition(
        val x: Int = Integer.MIN_VALUE,
        val y: Int = Integer.MIN_VALUE,
        val gravity: Int = Gravity.BOTTOM or Gravity.RIGHT,
        val width: Int = Integer.MIN_VALUE,
        private val focusable: Boolean = false,
        val dimBehind: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PopupPosition> = object : Parcelable.Creator<PopupPosition> {

            // Reads back in the order they were written: x, y, gravity, width, then two flags
            // stored as ints, where any nonzero value means true.
            override fun createFromParcel(source: Parcel) = PopupPosition(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0
            )

            override fun newArray(size: Int): Array<PopupPosition?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(x)
        dest.writeInt(y)
        dest.writeInt(gravity)
        dest.writeInt(width)
        dest.writeInt(if (focusable) 1 else 0)
        dest.writeInt(if (dimBehind) 1 else 0)
    }
}
