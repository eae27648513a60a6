/*
 * Holds the settings of a dropdown text tool: an option list, the default choice kept in initial,
 * and whether free text is allowed. updateField keeps initial consistent with items, validate
 * rejects lists that cannot serve as distinct options, and applyTo writes the list into the
 * template as dropdown items after the parent's own writes. The parcel stores items as a string
 * list between initial and allowCustomText.
 */
package app.editor.toolsettings

import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import app.editor.toolpanel.ListFieldBuilder
import app.editor.toolpanel.ToolCallbacks
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate

class TextDropdownState(
    override val toolName: String,
    override var required: Boolean,
    override var name: String?,
    override var placeholder: String?,
    override var initial: String?,
    var items: List<String>?,
    private var allowCustomText: Boolean,
    override var roleName: String,
    override var hint: String?
) : TextToolModel(
    toolName = toolName,
    required = required,
    name = name,
    placeholder = placeholder,
    validatorName = null,
    validatorId = null,
    initial = initial,
    roleName = roleName,
    hint = hint
) {

    override val type: CorrectableTool
        get() = ListFieldBuilder

    fun isAllowCustomText(): Boolean = allowCustomText

    override fun applyTo(tool: BaseTool) {
        super.applyTo(tool)
        (tool.properties.template as TextToolTemplate).apply {
            allowCustomText = this@TextDropdownState.allowCustomText
            // Each string becomes one DropDownItem with that label, and null items leaves the
            // template list null.
            list = this@TextDropdownState.items?.map {
                TextToolTemplate.DropDownItem().apply {
                    label = it
                }
            }?.toTypedArray()
        }
    }

    /**
     * Passes only for a non-empty list with no duplicates and no empty string. For example, ["A",
     * "B", "A"] fails because 3 items give a set of 2, and ["A", ""] fails on the blank entry.
     */
    override fun validate(dialogCallback: ToolCallbacks): Boolean = !items.isNullOrEmpty() &&
            items?.size == items?.toSet()?.size &&
            items?.contains("") == false

    override fun updateField(fieldId: Int, value: Any?): Boolean {
        // The parent reports whether role and hint changed, and that result is merged with the
        // default-value change below.
        val isAssigneeUpdated = super.updateField(fieldId, value)
        val isDefaultValueUpdated = when (fieldId) {
            // A non-negative index must lie inside items. For example, with items ["Red", "Blue"],
            // 1 sets initial to "Blue"; this branch always reports a change.
            85 -> {
                // A negative index clears the default value
                initial = (value as Int).takeIf { it >= 0 }?.let { items?.get(it) }
                true
            }

            87 -> {
                items = value as? List<String>
                // A default that is missing from the new list is cleared and reported. For
                // example, initial "Blue" with new items ["Red", "Green"] becomes null and returns
                // true. A value that is not a list makes items null, and initial is then kept.
                if (initial != null && items?.contains(initial) == false) {
                    initial = null
                    true
                } else {
                    false
                }
            }

            88 -> {
                allowCustomText = value as Boolean
                false
            }

            else -> false
        }
        return isAssigneeUpdated || isDefaultValueUpdated
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(toolName)
        writeInt(if (required) 1 else 0)
        writeString(name)
        writeString(placeholder)
        writeString(initial)
        // The null-aware string list round-trips through createStringArrayList, so null items
        // reads back as null.
        writeStringList(items)
        writeInt(if (allowCustomText) 1 else 0)
        writeString(roleName)
        writeString(hint)
    }

    class TextDropdownStateCreator : Parcelable.Creator<TextDropdownState> {

        override fun createFromParcel(parcel: Parcel): TextDropdownState = TextDropdownState(
            toolName = parcel.readString()!!,
            required = parcel.readInt() != 0,
            name = parcel.readString(),
            placeholder = parcel.readString(),
            initial = parcel.readString(),
            items = parcel.createStringArrayList(),
            allowCustomText = parcel.readInt() != 0,
            roleName = parcel.readString()!!,
            hint = parcel.readString()
        )

        override fun newArray(size: Int): Array<TextDropdownState?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDropdownState> = TextDropdownStateCreator()
    }
}
