/*
 * Abstract factory that turns a CheckmarkTool into a CheckBoxDrawable.
 */
package app.editor.drawing

import com.dratavo.editor.widget.widget.newtool.CheckmarkTool

abstract class CheckmarkFactory {
    abstract fun createDrawable(tool: CheckmarkTool): CheckBoxDrawable
}
