/*
 * Accepts a tool for touch resizing when it supports it and its size, truncated by toInt, passes
 * SelectionFrameShape.isLargeEnough.
 */
package overlay.touch

import app.editor.drawing.SelectionFrameShape
import com.dratavo.editor.widget.widget.newtool.BaseTool

internal object TouchResizableFilter : (BaseTool) -> Boolean {
    override fun invoke(tool: BaseTool): Boolean {
        val frameSize = tool.isTouchResizeSupported &&
                SelectionFrameShape.isLargeEnough(tool.width.toInt(), tool.height.toInt())
        return frameSize
    }
}
