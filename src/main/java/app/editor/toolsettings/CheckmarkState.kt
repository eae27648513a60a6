/*
 * Extends the base tool state with a checked flag for a checkmark tool, and carries that flag
 * through updates, the tool template and the parcel. applyTo first lets the base write required
 * and name, then stores the flag as the template's initial text, so true becomes "true". The
 * parcel layout adds the flag as an int between name and roleName.
 */
package app.editor.toolsettings

import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.BasicToolConfigurator
import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate

class CheckmarkState(
    override val toolName: String,
    override var required: Boolean,
    override var name: String?,
    private var checked: Boolean,
    override var roleName: String,
    override var hint: String?
) : BaseToolState(toolName, required, name, roleName, hint) {

    override val type: CorrectableTool
        get() = BasicToolConfigurator

    override fun applyTo(tool: BaseTool) {
        super.applyTo(tool)
        (tool as CheckmarkTool).properties.template.apply {
            (this as RadioToolTemplate).initial = checked.toString()
        }
    }

    fun isChecked(): Boolean = checked

    override fun updateField(fieldId: Int, value: Any?): Boolean {
        // The base call applies ids 81 and 82. Its return value is dropped because this method
        // reports the change for id 90 itself.
        super.updateField(fieldId, value)
        when (fieldId) {
            86 -> checked = value as Boolean
            90 -> {
                (value as Pair<*, *>).apply {
                    roleName = first.toString()
                    hint = second.toString()
                }
                return true
            }
        }
        // Ids 81, 82 and 86 all return false even though the state changed, so only a role change
        // reports true.
        return false
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(toolName)
        writeInt(if (required) 1 else 0)
        writeString(name)
        writeInt(if (checked) 1 else 0)
        writeString(roleName)
        writeString(hint)
    }

    class CheckmarkStateCreator : Parcelable.Creator<CheckmarkState> {

        /**
         * Field order must match writeToParcel exactly, with the checked int between name and
         * roleName.
         */
        override fun createFromParcel(parcel: Parcel): CheckmarkState = CheckmarkState(
            toolName = parcel.readString()!!,
            required = parcel.readInt() != 0,
            name = parcel.readString(),
            checked = parcel.readInt() != 0,
            roleName = parcel.readString()!!,
            hint = parcel.readString()
        )

        override fun newArray(size: Int): Array<CheckmarkState?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CheckmarkState> = CheckmarkStateCreator()
    }
}
