/*
 * Holds the editable settings of a formula text field for the tool settings dialog and carries
 * them across Android parcels. Each constructor value is copied into a private field, and the
 * overridden properties read and write those fields. updateField changes them as dialog fields are
 * edited, and validate checks the formula. applyTo calls the parent's applyTo and then sets the
 * template's formula. writeToParcel and ParcelCreator must keep the same field order.
 */
package app.editor.toolsettings

import android.os.Parcel
import android.os.Parcelable
import app.editor.toolpanel.FillableToolDialogConfigurator
import app.editor.toolpanel.FormulaFieldBuilder
import app.editor.toolpanel.ToolCallbacks
import app.editor.validation.FormulaValidator
import app.model.Validator
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate

/**
 * Placeholder and initial are passed to TextToolModel as null, so a formula tool has neither. The
 * formula itself is a public var that this class alone stores and parcels.
 */
internal class FormulaTool(
    toolName: String,
    required: Boolean,
    name: String?,
    validatorName: String?,
    validatorId: String?,
    var formula: String?,
    roleName: String,
    hint: String?
) : TextToolModel(
    toolName = toolName,
    required = required,
    name = name,
    placeholder = null,
    validatorName = validatorName,
    validatorId = validatorId,
    initial = null,
    roleName = roleName,
    hint = hint
) {
    /**
     * These private fields back the overridden name, hint and roleName below, so reads and writes
     * through those properties go to these fields.
     */
    private var currentName: String? = name
    private var currentRole: String = roleName
    /**
     * hint is stored as assignee. The factory fills it with the role's color, or null when no role
     * matches.
     */
    private var assignee: String? = hint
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
    override val type: FillableToolDialogConfigurator = FormulaFieldBuilder

    /**
     * The same pattern covers toolName, required and the validator pair. toolName has no setter,
     * so it always returns the constructor value.
     */
    private var currentToolName = toolName
    private var currentRequired = required
    private var label = validatorName
    private var id = validatorId

    override val toolName: String
        get() = currentToolName

    override var required: Boolean
        get() = currentRequired
        set(value) {
            currentRequired = value
        }

    override var validatorName: String?
        get() = label
        set(value) {
            label = value
        }

    override var validatorId: String?
        get() = id
        set(value) {
            id = value
        }

    override fun applyTo(tool: BaseTool) {
        // The parent's applyTo runs first. The cast then throws ClassCastException for any
        // template that is not a TextToolTemplate, and a null formula is copied as null.
        super.applyTo(tool)
        (tool.properties.template as TextToolTemplate).formula = this.formula
    }

    override fun validate(dialogCallback: ToolCallbacks): Boolean {
        // A null or empty formula is accepted without checking, so the field may be left blank.
        if (formula.isNullOrEmpty()) return true
        val formulaValidator = FormulaValidator()
        // orEmpty only satisfies the nullable type here. FormulaValidator gets the dialog
        // callbacks, and its result is returned as is.
        return formulaValidator.validate(formula.orEmpty(), dialogCallback)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun updateField(fieldId: Int, value: Any?): Boolean {
        // The parent handles the field first. Its result is kept and can only be raised to true
        // below.
        var changed = super.updateField(fieldId, value)
        when (fieldId) {
            // validator field
            84 -> {
                // A Validator value sets both label and id. Anything else, including null, clears
                // both, and either branch counts as a change.
                if (value is Validator) {
                    validatorName = value.label
                    validatorId = value.id
                    changed = true
                } else {
                    validatorName = null
                    validatorId = null
                    changed = true
                }
            }
            // formula field; does not count as a change on its own
            89 -> {
                // A value that is not a String, or null, clears the formula through the safe cast.
                formula = value as? String
            }
        }
        return changed
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // toolName and roleName are read back with !!, so they must be written non-null. required
        // goes out as 1 or 0 and reads back as true for any nonzero value.
        out.writeString(toolName)
        out.writeInt(if (required) 1 else 0)
        out.writeString(name)
        out.writeString(validatorName)
        out.writeString(validatorId)
        out.writeString(formula)
        out.writeString(roleName)
        out.writeString(hint)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FormulaTool> = ParcelCreator()

    }

    class ParcelCreator : Parcelable.Creator<FormulaTool> {
        override fun createFromParcel(parcel: Parcel) = FormulaTool(
            toolName = parcel.readString()!!,
            required = parcel.readInt() != 0,
            name = parcel.readString(),
            validatorName = parcel.readString(),
            validatorId = parcel.readString(),
            formula = parcel.readString(),
            roleName = parcel.readString()!!,
            hint = parcel.readString()
        )

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<FormulaTool>(size)
    }
}
