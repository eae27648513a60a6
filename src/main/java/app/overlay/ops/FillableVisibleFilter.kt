/*
 * Predicate that keeps only visible tools which are fillable or formulas.
 */
package app.overlay.ops

import com.dratavo.editor.widget.widget.newtool.BaseTool

object FillableVisibleFilter : (BaseTool) -> Boolean {

    override fun invoke(tool: BaseTool): Boolean = tool.isVisible && (tool.isFillable || tool.isFormula)
}
