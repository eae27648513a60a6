/*
 * Accepts fillable or formula tools; the form-field handler passes it to beginMove.
 */
package overlay.touch

import com.dratavo.editor.widget.widget.newtool.BaseTool

internal object FillableOrFormulaTapFilter : (BaseTool) -> Boolean {
    override fun invoke(tool: BaseTool): Boolean = tool.isFillable || tool.isFormula
}
