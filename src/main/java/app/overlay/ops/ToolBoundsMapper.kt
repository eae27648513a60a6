/*
 * Maps a tool to a new RectF spanning its position plus width and height.
 */
package app.overlay.ops

import android.graphics.RectF
import com.dratavo.editor.widget.widget.newtool.BaseTool

object ToolBoundsMapper : (BaseTool) -> RectF {

    override fun invoke(tool: BaseTool): RectF = RectF(tool.x, tool.y, tool.x + tool.width, tool.y + tool.height)
}
