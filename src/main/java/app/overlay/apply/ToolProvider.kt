package app.overlay.apply

import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * A null current tool skips that poll, and only visible tools count as known.
 */
interface ToolProvider {

    /**
     * Use this method when you need to get current tool's state.
     */
    fun provideCurrentTool(): BaseTool?

    /**
     * Use this method when you need to get the provider's tools.
     */
    fun provideTools(): List<BaseTool>

}
