/*
 * Maps editor tools and form field types to short lowercase names. toToolName picks a name by
 * runtime class, and the first matching branch wins. formFieldTypeName gives one name per
 * ToolType.
 */
package app.editor.choice

import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor.widget.widget.newtool.LineTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextboxTool
import editor.tool.ToolType
import datestamp.DateStampOwner

/**
 * Any tool that matches no branch becomes "text". Checkmark subtypes "x" and "o" and highlight
 * types "erase" and "blackout" get their own names; any other value gets the base name.
 */
internal fun BaseTool.toToolName(): String {
    // order matters: more specific tool classes are checked first
    return when (this) {
        is TextDateTool -> "date"
        is TextboxTool -> "textbox"
        is StickyTool -> "sticky"
        is ArrowTool -> "arrow"
        is LineTool -> "line"
        is ImageTool -> "image"
        is DateStampOwner -> "sign"
        is PenTool -> "draw"
        is CheckmarkTool ->
            when (subtype) {
                "x" -> "cross"
                "o" -> "circle"
                else -> "checkmark"
            }
        is HighlightTool ->
            when (type) {
                "erase" -> "erase"
                "blackout" -> "blackout"
                else -> "highlight"
            }
        else -> "text"
    }
}

internal fun ToolType.formFieldTypeName(): String {
    // The when lists every ToolType with no else branch, so it compiles only while each constant
    // has a branch. "sign" is also the name toToolName gives date stamp owners.
    return when (this) {
        ToolType.Text -> "text"
        ToolType.Number -> "number"
        ToolType.Image -> "image"
        ToolType.Signature -> "sign"
        ToolType.Initials -> "initials"
        ToolType.Checkbox -> "checkbox"
        ToolType.Radio -> "radiobutton"
        ToolType.Formula -> "formula"
        ToolType.Date -> "date"
        ToolType.Dropdown -> "dropdown"
    }
}
