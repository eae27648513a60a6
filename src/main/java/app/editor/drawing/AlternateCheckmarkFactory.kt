/*
 * Factory that passes the tool's style resource to LayerTintStyle and returns the result as the
 * checkbox drawable.
 */
package app.editor.drawing

import com.dratavo.editor.widget.widget.newtool.CheckmarkTool

class AlternateCheckmarkFactory : CheckmarkFactory() {
    override fun createDrawable(tool: CheckmarkTool): CheckBoxDrawable {
        return LayerTintStyle(tool.getStyleResource())
    }
}
