/*
 * Builds a SolidColorStyle over the subType's drawable resource; createFactory uses it when
 * tinting is enabled.
 */
package app.editor.drawing

import com.dratavo.editor.widget.widget.newtool.CheckmarkTool

class FixedCheckmarkFactory : CheckmarkFactory() {

    override fun createDrawable(tool: CheckmarkTool): CheckBoxDrawable {
        return SolidColorStyle(tool.getStyleResource())
    }
}
