/*
 * Builds a RequiredCheckmarkStyle from the tool's isRequired flag and the drawable resource chosen
 * by its subType.
 */
package app.editor.drawing

import com.dratavo.editor.widget.widget.newtool.CheckmarkTool

class FillableCheckmarkFactory : CheckmarkFactory() {

    override fun createDrawable(tool: CheckmarkTool): CheckBoxDrawable {
        return RequiredCheckmarkStyle(tool.isRequired, tool.getStyleResource())
    }

}
