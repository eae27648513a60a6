/*
 * Builds the default check-box drawable, a ShapeLayerStyle over the drawable resource chosen by
 * the tool's subType.
 */
package app.editor.drawing

import com.dratavo.editor.widget.widget.newtool.CheckmarkTool

class DefaultCheckmarkFactory : CheckmarkFactory() {
    override fun createDrawable(tool: CheckmarkTool): CheckBoxDrawable {
        return ShapeLayerStyle(tool.getStyleResource())
    }
}
