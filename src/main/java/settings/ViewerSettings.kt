/*
 * Holds a viewer's state (active tool, page, zoom and display or keyboard flags), writes it to a
 * Parcel and rebuilds it from one. Fields are written and read back in one fixed order.
 */
package settings

import android.os.Parcel
import android.os.Parcelable

class ViewerSettings(
    val activeToolId: Long = -1,
    val pageActive: Int = 0,
    val isTodoShow: Boolean = false,
    val previewShow: Boolean = false,
    val zoom: Int = 0,
    val keyboardShow: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order must match createFromParcel; booleans go out as 1 or 0, and any nonzero int reads
     * back as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(activeToolId)
        out.writeInt(pageActive)
        out.writeInt(if (isTodoShow) 1 else 0)
        out.writeInt(if (previewShow) 1 else 0)
        out.writeInt(zoom)
        out.writeInt(if (keyboardShow) 1 else 0)
    }

    class ViewerSettingsCreator : Parcelable.Creator<ViewerSettings> {
        override fun createFromParcel(parcel: Parcel): ViewerSettings =
            ViewerSettings(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<ViewerSettings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewerSettings> = ViewerSettingsCreator()
    }
}
