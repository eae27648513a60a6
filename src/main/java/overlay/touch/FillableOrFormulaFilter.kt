/*
 * Tool predicate that accepts a tool when it is fillable or a formula.
 */
package overlay.touch

import com.dratavo.editor.widget.widget.newtool.BaseTool

internal object FillableOrFormulaFilter : (BaseTool) -> Boolean {
    override fun invoke(tool: BaseTool): Boolean = tool.isFillable || tool.isFormula
}
