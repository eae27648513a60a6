/*
 * Maps each kind of form field to the editor tool built for it, the toolbar icon and label it
 * shows, and the focused and unfocused backgrounds it uses. Each enum constant overrides
 * createTool, which casts a FormField to the template class its builder expects, and getStyle,
 * which returns a style container. The companion object ToolTypeLookup works in the other
 * direction: typeOf classifies an existing BaseTool by its subtype string and then by its class,
 * and styleOf turns that classification into a style. styleOf falls back to the Text style for the
 * constants whose getStyle throws.
 */
package editor.tool

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.model.FormField
import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate as CheckmarkToolTemplate
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor.widget.widget.newtool.ImageElementData as ImageToolTemplate
import com.dratavo.editor.widget.widget.newtool.InitialsCurveTool
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate
import com.dratavo.editor.widget.widget.newtool.ToolContract
import editor.R

/**
 * Each constant carries an icon drawable, a label string and a dotted toolName, some of which end
 * in a wildcard segment.
 */
enum class ToolType(
    @DrawableRes val titleRes: Int,
    @StringRes val stringRes: Int,
    val toolName: String
) {
    Text(
        R.drawable.tool_text,
        R.string.tool_text,
        "tools.text.*"
    ) {
        // Text builds a TextTool with no subtype; the cast throws ClassCastException if the field
        // is not a TextToolTemplate, and the same holds for the casts in every other constant.
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            TextTool.buildToolNoneSubType(
                template as TextToolTemplate,
                pageId
            )

        // The label comes from the constant's own stringRes, so a tool's toolbar text and its
        // style text always match.
        override fun getStyle() = ConstructorToolBgStaffContainer(
            stringRes,
            R.drawable.tool_text_focused,
            R.drawable.tool_text_unfocused
        )
    },
    Signature(
        R.drawable.tool_signature,
        R.string.tool_signature,
        "tools.signature.*"
    ) {
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            SignatureCurveTool.build(
                template as SignatureToolTemplate,
                pageId
            )

        override fun getStyle() = ConstructorToolBgStaffContainer(
            stringRes,
            R.drawable.tool_signature_focused,
            R.drawable.tool_signature_unfocused
        )
    },
    Date(
        R.drawable.tool_date,
        R.string.tool_date,
        "tools.text.date"
    ) {
        // Date, Number, Dropdown and Formula take the same TextToolTemplate as Text; only the
        // builder they call differs, and that builder sets the subtype that typeOf later reads.
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            TextDateTool.build(
                template as TextToolTemplate,
                pageId
            )

        override fun getStyle() = ConstructorToolBgStaffContainer(
            stringRes,
            R.drawable.tool_date_focused,
            R.drawable.tool_date_unfocused
        )
    },
    Number(
        R.drawable.tool_number,
        R.string.tool_number,
        "tools.text.number"
    ) {
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            TextTool.buildToolNumberSubType(
                template as TextToolTemplate,
                pageId
            )

        override fun getStyle() = ConstructorToolBgStaffContainer(
            stringRes,
            R.drawable.tool_number_focused,
            R.drawable.tool_number_unfocused
        )
    },
    Checkbox(
        R.drawable.tool_checkbox,
        R.string.tool_checkbox,
        "tools.checkmark.v"
    ) {
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            CheckmarkTool.build(
                template as CheckmarkToolTemplate,
                pageId
            )

        // Checkbox has no style of its own and throws here; styleOf catches the exception and uses
        // the Text style in its place.
        override fun getStyle(): ConstructorToolBgStaffContainer = throw IllegalStateException()
    },
    Dropdown(
        R.drawable.tool_dropdown,
        R.string.tool_dropdown,
        "tools.text.dropdown"
    ) {
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            TextDropdownTool.build(
                template as TextToolTemplate,
                pageId
            )

        override fun getStyle() = ConstructorToolBgStaffContainer(
            stringRes,
            R.drawable.tool_dropdown_focused,
            R.drawable.tool_dropdown_unfocused
        )
    },
    Image(
        R.drawable.tool_image,
        R.string.tool_image,
        "tools.image"
    ) {
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            ImageTool.build(
                template as ImageToolTemplate,
                pageId
            )

        override fun getStyle() = ConstructorToolBgStaffContainer(
            stringRes,
            R.drawable.tool_image_focused,
            R.drawable.tool_image_unfocused
        )
    },
    Initials(
        R.drawable.tool_initials,
        R.string.tool_initials,
        "tools.signature.initials"
    ) {
        // Initials is built from the same SignatureToolTemplate as Signature, but through
        // InitialsCurveTool.create rather than SignatureCurveTool.build.
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            InitialsCurveTool.create(
                template as SignatureToolTemplate,
                pageId
            )

        override fun getStyle() = ConstructorToolBgStaffContainer(
            stringRes,
            R.drawable.tool_initials_focused,
            R.drawable.tool_initials_unfocused
        )
    },
    Radio(
        R.drawable.tool_radio,
        R.string.tool_radio,
        "tools.radio.*"
    ) {
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            RadiogroupTool.buildRadio(
                template as CheckmarkToolTemplate,
                pageId
            )

        // Radio throws for the same reason as Checkbox, so styleOf also gives radio groups the
        // Text style.
        override fun getStyle(): ConstructorToolBgStaffContainer = throw IllegalStateException()
    },
    Formula(
        R.drawable.tool_formula,
        R.string.tool_formula,
        "tools.text.formula"
    ) {
        override fun createTool(template: FormField, pageId: Int): BaseTool =
            TextTool.buildToolFormulaSubType(
                template as TextToolTemplate,
                pageId
            )

        override fun getStyle() = ConstructorToolBgStaffContainer(
            stringRes,
            R.drawable.tool_formula_focused,
            R.drawable.tool_formula_unfocused
        )
    };

    /**
     * Builds a new tool on the given page; callers must pass a FormField whose runtime class
     * matches the cast made by the chosen constant.
     */
    abstract fun createTool(template: FormField, pageId: Int): BaseTool

    /**
     * Returns the label and backgrounds for a tool of this type, or throws IllegalStateException
     * for types that have no style.
     */
    abstract fun getStyle(): ConstructorToolBgStaffContainer

    /**
     * Holds one label and the two backgrounds drawn when a tool has or lacks focus.
     */
    data class ConstructorToolBgStaffContainer(
        @StringRes val stringRes: Int,
        @DrawableRes val drawableResFocused: Int,
        @DrawableRes val drawableResUnfocused: Int
    )

    companion object ToolTypeLookup {
        fun getAllTypes(): List<ToolType> {
            // values() returns a new array on each call, so the list is in declaration order and
            // later calls do not share it.
            return ToolType.values().asList()
        }

        /**
         * For example, a CheckmarkTool with no matching subtype is classified as Checkbox,
         * Checkbox.getStyle throws, and the catch returns the Text container, which holds
         * tool_text_focused and tool_text_unfocused.
         */
        fun styleOf(tool: BaseTool): ConstructorToolBgStaffContainer {
            return try {
                typeOf(tool).getStyle()
            } catch (e: IllegalStateException) {
                Text.getStyle()
            }
        }

        fun typeOf(tool: BaseTool): ToolType {
            // Branches are tested in order and the first match wins, so the subtype strings take
            // priority over the class checks: a tool whose subtype is "date" is reported as Date
            // whatever class it is.
            return when {
                tool.subtype == "dropdown" -> Dropdown
                tool.subtype == "date" -> Date
                tool.subtype == "number" -> Number
                tool.subtype == "formula" -> Formula
                // This check comes before the signature checks, so any tool that implements
                // ToolContract is reported as Initials, even if it is also one of the signature
                // classes.
                tool is ToolContract -> Initials
                tool is SignatureCurveTool || tool is SignatureImageTool || tool is SignatureTextTool -> Signature
                tool is ImageTool -> Image
                tool is RadiogroupTool -> Radio
                // Anything that matches no branch, including a plain TextTool with no subtype, is
                // reported as Text.
                tool is CheckmarkTool -> Checkbox
                else -> Text
            }
        }
    }
}
