/*
 * Keeps listeners in insertion order and forwards each tool event to all of them on the calling
 * thread; duplicates are allowed, so a listener added twice hears each event twice.
 */
package app.overlay.apply

import com.dratavo.editor.widget.widget.newtool.BaseTool

class ToolListenerRegistry {
    private val listeners: MutableList<ToolListener> = ArrayList()

    fun notifyToolAdded(tool: BaseTool) {
        for (listener in listeners) {
            listener.onToolAdded(tool)
        }
    }

    fun notifyToolChanged(toolBefore: BaseTool, toolAfter: BaseTool) {
        for (listener in listeners) {
            listener.onToolChanged(toolBefore, toolAfter)
        }
    }

    fun notifyToolRemoved(tool: BaseTool) {
        for (listener in listeners) {
            listener.onToolRemoved(tool)
        }
    }

    fun addListener(listener: ToolListener) {
        listeners.add(listener)
    }
}
