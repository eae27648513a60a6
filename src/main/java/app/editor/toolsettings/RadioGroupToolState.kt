/*
 * Holds the settings of a radio group for the dialog: the option values, the default option, and
 * the common name, required and role fields. updateField keeps the default consistent with the
 * option list, and validate checks the list. writeToParcel and ParcelCreator move the state across
 * Android parcels in one fixed order.
 */
package app.editor.toolsettings

import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.FillableToolDialogConfigurator
import app.editor.toolpanel.GroupFieldConfigurator
import app.editor.toolpanel.ToolCallbacks

internal class RadioGroupToolState(
    toolName: String,
    required: Boolean,
    name: String?,
    var values: List<String>?,
    var initial: String?,
    roleName: String,
    hint: String?
) : BaseToolState(toolName, required, name, roleName, hint) {

    /**
     * These private copies back the overridden properties below. toolName has no setter, so it
     * stays as constructed.
     */
    private var currentToolName = toolName
    private var currentRequired = required
    private var currentName = name
    private var currentRole = roleName
    /**
     * hint is stored as assignee. The factory passes the role's color, or null.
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
    override val type: FillableToolDialogConfigurator = GroupFieldConfigurator

    override val toolName: String
        get() = currentToolName

    override var required: Boolean
        get() = currentRequired
        set(value) {
            currentRequired = value
        }

    override fun validate(dialogCallback: ToolCallbacks): Boolean {
        // The property is copied to a local so the smart cast to non-null holds for size and
        // contains.
        val values = values
        // At least two options are needed and none may be empty: [Yes, No] passes, while [Yes] and
        // [Yes, ""] fail.
        return !values.isNullOrEmpty() && values.size >= 2 && !values.contains("")
    }

    override fun updateField(fieldId: Int, value: Any?): Boolean {
        var changed = false
        when (fieldId) {
            // option values
            87 -> {
                // A value that is not a List becomes null. The element type is not checked by this
                // cast.
                values = value as? List<String>
                // If initial value is not contains in selected options - reset initial value
                val initialValue = initial
                // Example: with initial No and new values [Yes, Maybe], initial is cleared and a
                // change is reported. If values became null, initial is left as it was.
                if (initialValue != null && values != null && !values!!.contains(initialValue)) {
                    initial = null
                    changed = true
                }
            }
            // default option
            85 -> {
                initial = value as String
                // Every pick of the default option counts as a change.
                changed = true
            }
        }
        // super.updateField is evaluated first in the ||, so the parent always sees the field. A
        // change reported by either side is returned.
        return super.updateField(fieldId, value) || changed
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(toolName)
        out.writeInt(if (required) 1 else 0)
        out.writeString(name)
        // The list goes out with writeStringList and comes back through createStringArrayList in
        // createFromParcel, at the same position.
        out.writeStringList(values)
        out.writeString(initial)
        out.writeString(roleName)
        out.writeString(hint)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RadioGroupToolState> = ParcelCreator()

    }

    class ParcelCreator : Parcelable.Creator<RadioGroupToolState> {
        override fun createFromParcel(parcel: Parcel) = RadioGroupToolState(
            toolName = parcel.readString()!!,
            required = parcel.readInt() != 0,
            name = parcel.readString(),
            values = parcel.createStringArrayList(),
            initial = parcel.readString(),
            roleName = parcel.readString()!!,
            hint = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<RadioGroupToolState>(size)
    }
}
