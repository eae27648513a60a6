/*
 * Accepts or rejects a tool name only by asking the callback, and always reports the same error
 * text whatever the reason. It keeps no state, so parceling writes just a marker int.
 */
package app.editor.validation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.ToolCallbacks
import app.res.StringRes

class ToolNameValidator : ToolValidator {

    override fun validate(value: String, dialogCallback: ToolCallbacks): Boolean {
        return dialogCallback.validateToolName(value)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents() = 0

    override fun getErrorMessage(context: Context): String {
        return context.getString(StringRes.INCORRECT_TOOL_NAME_ERROR)
    }

    class ToolNameCreator : Parcelable.Creator<ToolNameValidator> {

        override fun createFromParcel(parcel: Parcel): ToolNameValidator {
            // Reads the marker written by writeToParcel so the parcel position stays aligned.
            parcel.readInt()
            return ToolNameValidator()
        }

        override fun newArray(size: Int): Array<ToolNameValidator?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ToolNameValidator> = ToolNameCreator()
    }
}
