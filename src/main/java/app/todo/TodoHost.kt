package app.todo

import app.document.DocumentToolController
import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * Interface of editor components and activity necessary for To-Do List.
 */
interface TodoHost {

    /**
     * Return document controller
     */
    fun getDocument(): DocumentToolController

    /**
     * Return currently focused tool on screen
     */
    fun getFocusedTool(): BaseTool?

    /**
     * Navigation to a tool in the editor.
     */
    fun goToTool(tool: BaseTool?)

    /**
     * If editor in sign only mode.
     */
    fun isSignOnly(): Boolean
}
