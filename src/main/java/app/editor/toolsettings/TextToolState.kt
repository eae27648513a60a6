/*
 * Holds the editable settings of a plain text field and carries them across Android parcels. These
 * settings are the placeholder, the validator, the initial value, and the common name, required
 * and role fields. Every value passed to TextToolModel is also copied into a private field here,
 * and the overridden properties read and write only those fields. The dialog is configured through
 * TextFieldBuilder.
 */
package app.editor.toolsettings

import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.FillableToolDialogConfigurator
import app.editor.toolpanel.TextFieldBuilder

/**
 * Unlike FormulaTool, this class passes placeholder and initial through from the caller instead of
 * fixing them to null.
 */
internal class TextToolState(
    toolName: String,
    required: Boolean,
    name: String?,
    placeholder: String?,
    validatorName: String?,
    validatorId: String?,
    initial: String?,
    roleName: String,
    hint: String?
) : TextToolModel(
    toolName = toolName,
    required = required,
    name = name,
    placeholder = placeholder,
    validatorName = validatorName,
    validatorId = validatorId,
    initial = initial,
    roleName = roleName,
    hint = hint
) {

    /**
     * toolName has no setter, so it always returns the value passed to the constructor.
     */
    private var currentToolName = toolName
    private var currentRequired = required
    private var currentName = name
    /**
     * A null placeholder or initial stays null through parceling, since writeString and readString
     * carry null.
     */
    private var currentPlaceholder: String? = placeholder
    private var currentValidatorName = validatorName
    private var currentValidatorId = validatorId
    private var currentInitial: String? = initial
    private var currentRole = roleName
    /**
     * hint is stored as assignee. The factory fills it with the role's color, or null when no role
     * is found.
     */
    private var assignee = hint
    override var name: String?
        get() = currentName
        set(value) {
            currentName = value
        }
    override var hint: String?
        get() = assignee
        set(value) {
            assignee = value
        }
    override var roleName: String
        get() = currentRole
        set(value) {
            currentRole = value
        }
    override val type: FillableToolDialogConfigurator = TextFieldBuilder

    override val toolName: String
        get() = currentToolName

    override var required: Boolean
        get() = currentRequired
        set(value) {
            currentRequired = value
        }

    /**
     * The initial and placeholder overrides follow the same pattern as the other properties: each
     * one reads and writes its own private field.
     */
    override var initial: String?
        get() = currentInitial
        set(value) {
            currentInitial = value
        }

    override var placeholder: String?
        get() = currentPlaceholder
        set(value) {
            currentPlaceholder = value
        }

    override var validatorName: String?
        get() = currentValidatorName
        set(value) {
            currentValidatorName = value
        }

    override var validatorId: String?
        get() = currentValidatorId
        set(value) {
            currentValidatorId = value
        }

    /**
     * Returns 0 because none of the parceled values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order: toolName, required as 1/0, name, placeholder, validatorName, validatorId, initial,
     * roleName, hint. createFromParcel reads in the same order, so any change must be made in both
     * places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(toolName)
        // required travels as an int and reads back as true for any nonzero value.
        out.writeInt(if (required) 1 else 0)
        out.writeString(name)
        out.writeString(placeholder)
        out.writeString(validatorName)
        out.writeString(validatorId)
        out.writeString(initial)
        // roleName is read back with !!, so a null here would throw NullPointerException when
        // unparceling.
        out.writeString(roleName)
        out.writeString(hint)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TextToolState> = ParcelCreator()

    }

    class ParcelCreator : Parcelable.Creator<TextToolState> {
        override fun createFromParcel(parcel: Parcel) = TextToolState(
            toolName = parcel.readString()!!,
            required = parcel.readInt() != 0,
            name = parcel.readString(),
            placeholder = parcel.readString(),
            validatorName = parcel.readString(),
            validatorId = parcel.readString(),
            initial = parcel.readString(),
            roleName = parcel.readString()!!,
            hint = parcel.readString()
        )

        /**
         * Fills a new array of the requested size with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<TextToolState>(size)
    }
}
