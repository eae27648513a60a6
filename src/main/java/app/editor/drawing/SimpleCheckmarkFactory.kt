/*
 * Factory that passes the tool's style index to CheckmarkDrawable, which then loads its icon
 * drawable from that value.
 */
package app.editor.drawing

import com.dratavo.editor.widget.widget.newtool.CheckmarkTool

class SimpleCheckmarkFactory : CheckmarkFactory() {
    override fun createDrawable(tool: CheckmarkTool): CheckBoxDrawable {
        return CheckmarkDrawable(tool.getStyleIndex())
    }
}
