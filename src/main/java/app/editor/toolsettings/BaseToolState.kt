/*
 * Holds the editable settings of one editor tool as a Parcelable state. The factories in this
 * package fill it from a tool, updateField changes it one field id at a time, and applyTo writes
 * required and name back into the tool's template. Subclasses override type, applyTo, updateField
 * and the parcel methods, and call the base versions where they need its handling. writeToParcel
 * and the creator must keep the same field order.
 */
package app.editor.toolsettings

import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import app.editor.toolpanel.NameFieldBuilder
import app.editor.toolpanel.ToolCallbacks
import com.dratavo.editor.widget.widget.newtool.BaseTool

open class BaseToolState(
    open val toolName: String,
    open var required: Boolean,
    open var name: String?,
    open var roleName: String,
    open var hint: String?
) : Parcelable {

    open val type: CorrectableTool
        get() = NameFieldBuilder

    open fun applyTo(tool: BaseTool) {
        tool.properties.template.apply {
            required = this@BaseToolState.required
            name = this@BaseToolState.name
        }
    }

    /**
     * The base state has no constraint to check, so any content passes; TextDropdownState
     * overrides this with real checks.
     */
    open fun validate(dialogCallback: ToolCallbacks): Boolean = true

    // Returns true only when the assignee (role and hint) was replaced
    open fun updateField(fieldId: Int, value: Any?): Boolean {
        var isAssigneeUpdated = false
        // Ids other than 81, 82 and 90 are ignored here and report false, which leaves them to
        // subclasses.
        when (fieldId) {
            81 -> required = value as Boolean
            // A value that is not a String clears the name instead of throwing.
            82 -> name = value as? String
            90 -> {
                (value as Pair<*, *>).apply {
                    roleName = first.toString()
                    hint = second.toString()
                }
                isAssigneeUpdated = true
            }
        }
        return isAssigneeUpdated
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(toolName)
        writeInt(if (required) 1 else 0)
        writeString(name)
        writeString(roleName)
        writeString(hint)
    }

    class BaseToolStateCreator : Parcelable.Creator<BaseToolState> {

        /**
         * Reads in exactly the order writeToParcel writes; toolName and roleName must be present
         * in the parcel or the !! throws.
         */
        override fun createFromParcel(parcel: Parcel): BaseToolState = BaseToolState(
            toolName = parcel.readString()!!,
            required = parcel.readInt() != 0,
            name = parcel.readString(),
            roleName = parcel.readString()!!,
            hint = parcel.readString()
        )

        override fun newArray(size: Int): Array<BaseToolState?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BaseToolState> = BaseToolStateCreator()
    }
}
