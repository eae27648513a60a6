/*
 * Holds the editable settings of a text tool on top of the base tool state. Dialog edits arrive
 * through updateField as numeric field ids, and applyTo writes the result back into a TextTool's
 * template. The state crosses process or component boundaries as a Parcelable. writeToParcel and
 * TextToolCreator must keep the same field order.
 */
package app.editor.toolsettings

import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.FillableToolDialogConfigurator
import app.editor.toolpanel.TextFieldConfigurator
import app.model.Validator
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.TextTool

open class TextToolModel(
    override val toolName: String,
    override var required: Boolean,
    override var name: String?,
    open var placeholder: String?,
    open var validatorName: String?,
    open var validatorId: String?,
    open var initial: String?,
    override var roleName: String,
    override var hint: String?) :
    BaseToolState(toolName, required, name, roleName, hint) {

    override val type: FillableToolDialogConfigurator
        get() = TextFieldConfigurator

    /**
     * The base state is applied first, then the text-specific template fields.
     */
    override fun applyTo(tool: BaseTool) {
        super.applyTo(tool)
        // Throws ClassCastException if the tool is not a TextTool.
        tool as TextTool
        tool.setValidator(null)
        tool.properties.template.placeholder = placeholder
        tool.properties.template.validatorId = validatorId
        tool.properties.template.initial = initial
        // Content is seeded from initial only when empty or null, so typed text is kept. For
        // example, content "abc" with initial "x" stays "abc".
        if (tool.properties.content.text.isNullOrEmpty()) {
            tool.properties.content.text = initial
        }
    }

    /**
     * The base state handles the id first, and then ids 83 to 85 are checked here. A change to
     * placeholder or initial still returns only the base result.
     */
    override fun updateField(id: Int, value: Any?): Boolean {
        val success = super.updateField(id, value)
        // A validator change is reported as handled even when the base state did not handle the id.
        var validatorChanged = false
        when (id) {
            // placeholder
            83 -> placeholder = (value as? String)
            // validator
            84 -> {
                // Any non-Validator value, null included, clears both the validator name and id
                // together.
                if (value is Validator) {
                    validatorName = value.name
                    validatorId = value.id
                } else {
                    validatorName = null
                    validatorId = null
                }
                validatorChanged = true
            }
            // initial value
            85 -> {
                // Values that are not Strings set initial to null.
                initial = value as? String
            }
        }
        return success || validatorChanged
    }

    class TextToolCreator : Parcelable.Creator<TextToolModel> {
        override fun createFromParcel(source: Parcel): TextToolModel {
            // Reads must follow the write order exactly: toolName, required, name, placeholder,
            // validatorName, validatorId, initial, roleName, hint.
            return TextToolModel(
                source.readString()!!,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString()
            )
        }

        /**
         * Android uses this to build typed arrays of parceled models.
         */
        override fun newArray(size: Int): Array<TextToolModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toolName)
        dest.writeInt(if (required) 1 else 0)
        dest.writeString(name)
        dest.writeString(placeholder)
        dest.writeString(validatorName)
        dest.writeString(validatorId)
        dest.writeString(initial)
        dest.writeString(roleName)
        dest.writeString(hint)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextToolModel> = TextToolCreator()
    }

}
