/*
 * Carries the settings of a date text tool on top of TextToolModel, and the constructor always
 * passes initial to the parent as null. It changes only the configurator type and the parcel
 * layout, while applyTo, validate and updateField come from the parent. The parcel holds eight
 * fields in a fixed order that writeToParcel and TextDateStateCreator must share.
 */
package app.editor.toolsettings

import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import app.editor.toolpanel.PlaceholderToolConfigurator

class TextDateState(
    override val toolName: String,
    override var required: Boolean,
    override var name: String?,
    override var placeholder: String?,
    override var validatorName: String?,
    override var validatorId: String?,
    override var roleName: String,
    override var hint: String?
) : TextToolModel(
    toolName = toolName,
    required = required,
    name = name,
    placeholder = placeholder,
    validatorName = validatorName,
    validatorId = validatorId,
    initial = null,
    roleName = roleName,
    hint = hint
) {

    override val type: CorrectableTool
        get() = PlaceholderToolConfigurator

    override fun describeContents(): Int = 0

    /**
     * No initial is written, since this state never carries one. A field added here needs the same
     * read, at the same position, in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(toolName)
        writeInt(if (required) 1 else 0)
        writeString(name)
        writeString(placeholder)
        writeString(validatorName)
        writeString(validatorId)
        writeString(roleName)
        writeString(hint)
    }

    class TextDateStateCreator : Parcelable.Creator<TextDateState> {

        /**
         * Reads the eight fields back in write order; toolName and roleName must be present or the
         * !! throws.
         */
        override fun createFromParcel(parcel: Parcel): TextDateState = TextDateState(
            toolName = parcel.readString()!!,
            required = parcel.readInt() != 0,
            name = parcel.readString(),
            placeholder = parcel.readString(),
            validatorName = parcel.readString(),
            validatorId = parcel.readString(),
            roleName = parcel.readString()!!,
            hint = parcel.readString()
        )

        override fun newArray(size: Int): Array<TextDateState?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDateState> = TextDateStateCreator()
    }
}
