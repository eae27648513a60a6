package overlay.touch

import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * Passes only non-fillable tools; given to beginMove in object edit mode.
 */
internal object NonFillableFilter : (BaseTool) -> Boolean {
    override fun invoke(tool: BaseTool): Boolean = !tool.isFillable
}
