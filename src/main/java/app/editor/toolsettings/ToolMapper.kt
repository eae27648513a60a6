/*
 * Defines the contract for turning a tool into its settings state, plus one dispatch point that
 * picks the builder for any BaseTool. The companion create tests subtype strings first, in order,
 * then runtime classes. Each branch casts the tool to the type its builder takes.
 */
package app.editor.toolsettings

import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.TextTool

/**
 * T is the tool type accepted and R the concrete state type returned.
 */
abstract class ToolMapper <T : BaseTool, R: BaseToolState> {

    /**
     * Builds the settings state of [tool].
     */
    abstract fun create(tool: T, documentActivityHost: EditorView): R

    companion object {
        // Subtypes are checked before the tool class; anything else is treated as a plain text tool.
        fun create(documentActivityHost: EditorView, tool: BaseTool): BaseToolState = when {
            // The subtype casts throw ClassCastException if a tool's subtype does not match its
            // class.
            tool.subtype == "dropdown" ->
                TextDropdownStateFactory().create(tool as TextDropdownTool, documentActivityHost)
            tool.subtype == "date" ->
                TextDateStateFactory().create(tool as TextDateTool, documentActivityHost)
            // The "number" subtype goes to TextToolFactory, not to the TextToolMapper used in the
            // fallback.
            tool.subtype == "number" ->
                TextToolFactory().create(tool as TextTool, documentActivityHost)
            tool.subtype == "formula" ->
                FormulaToolFactory().create(tool as TextTool, documentActivityHost)
            // Class checks are reached only when the subtype is none of the four strings above.
            tool is RadiogroupTool -> RadioGroupToolFactory().create(tool, documentActivityHost)
            tool is CheckmarkTool -> CheckmarkStateFactory().create(tool, documentActivityHost)
            tool is SignatureCurveTool -> SignatureToolFactory().create(tool, documentActivityHost)
            // The two signature mappers are called through map rather than create.
            tool is SignatureImageTool -> SignatureImageMapper().map(tool, documentActivityHost)
            tool is SignatureTextTool -> SignatureTextMapper().map(tool, documentActivityHost)
            tool is ImageTool -> ImageToolFactory().create(tool, documentActivityHost)
            else -> TextToolMapper().map(tool as TextTool, documentActivityHost)
        }
    }
}
