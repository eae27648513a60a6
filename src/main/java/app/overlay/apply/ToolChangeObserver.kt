/*
 * Turns tool selection events and periodic polling into added, changed and removed notifications
 * for registered listeners. While a tool is selected, a timer asks the provider for its current
 * tool and compares a copy of it with the last copy kept in currentTool. The ids of the provider's
 * visible tools decide whether a selected tool counts as new.
 */
package app.overlay.apply

import android.util.Log
import app.editor.choice.areToolsEqual
import app.editor.choice.copyTool as cloneTool
import app.editor.choice.getLocalId
import com.dratavo.editor.widget.widget.newtool.BaseTool
import java.util.Timer
import java.util.TimerTask

class ToolChangeObserver {
    private var timer: Timer? = null

    private val registry = ToolListenerRegistry()

    private var provider: ToolProvider? = null

    private var currentTool: BaseTool? = null

    /**
     * Empty at construction because provider is still null; it is refilled by setProvider and
     * after each added tool.
     */
    private var knownToolIds: MutableList<Long> = buildVisibleToolIds()

    // Checks the provider's current tool for changes every 2 seconds
    private fun startPolling() {
        // The first poll runs at once (delay 0), on the timer's own thread rather than the
        // caller's.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    provider?.provideCurrentTool()?.let { checkIfToolWasChanged(it) }
                }
            }, 0, 2000)
        }
    }

    private fun stopPolling() {
        timer?.cancel()
        timer = null
    }

    private fun buildVisibleToolIds(): MutableList<Long> {
        return provider?.provideTools()
            ?.filter { it.isVisible }
            ?.map { it.getLocalId() }
            ?.toMutableList() ?: mutableListOf()
    }

    private fun isNewTool(tool: BaseTool): Boolean {
        return !knownToolIds.contains(tool.getLocalId())
    }

    private fun wasToolHidden(tool: BaseTool): Boolean {
        return currentTool!!.isVisible && !tool.isVisible
    }

    /**
     * A change is reported only when a previous copy exists, the ids match and the content
     * differs; a different id just replaces the stored copy. Errors are logged, not thrown.
     */
    private fun checkIfToolWasChanged(tool: BaseTool) {
        try {
            val newTool = tool.cloneTool()
            if (
                currentTool != null
                && newTool != null
                && newTool.getLocalId() == currentTool!!.getLocalId()
                && !newTool.areToolsEqual(currentTool!!)
            ) {
                registry.notifyToolChanged(currentTool!!, newTool)
            }
            currentTool = newTool
        } catch (e: Exception) {
            Log.e(TAG, "checkIfToolWasChanged error: $e ${e.localizedMessage}")
        }
    }

    fun onToolAdded(tool: BaseTool) {
        registry.notifyToolAdded(tool.cloneTool())
        knownToolIds = buildVisibleToolIds()
    }

    /**
     * Polling is stopped before currentTool is replaced and restarted afterwards, so later polls
     * compare against this tool's copy.
     */
    fun onToolSelected(tool: BaseTool) {
        stopPolling()
        currentTool = tool.cloneTool()
        if (isNewTool(tool)) {
            onToolAdded(currentTool!!)
        }
        startPolling()
    }

    fun onToolChangedTo(toolBefore: BaseTool, toolAfter: BaseTool) {
        val toolAfterClone = toolAfter.cloneTool()
        registry.notifyToolChanged(toolBefore.cloneTool(), toolAfterClone)
        currentTool = toolAfterClone
    }

    /**
     * A tool that was visible when selected and is now hidden is reported as removed; otherwise
     * one last change check runs before the stored copy is cleared.
     */
    fun onToolDeselected(tool: BaseTool) {
        stopPolling()
        if (currentTool != null && wasToolHidden(tool)) {
            registry.notifyToolRemoved(currentTool!!)
        } else {
            checkIfToolWasChanged(tool)
        }
        currentTool = null
    }

    fun setProvider(provider: ToolProvider?) {
        this.provider = provider
        knownToolIds = buildVisibleToolIds()
    }

    fun addListener(listener: ToolListener) {
        registry.addListener(listener)
    }

    companion object {
        private const val TAG = "ToolChangeObserver"
    }
}
