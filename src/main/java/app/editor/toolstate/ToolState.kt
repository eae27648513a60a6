/*
 * Sealed base for per-state tool selection behaviour. The companion keeps one shared instance and
 * replaces it only when the host's constructor flag calls for the other subclass.
 */
package app.editor.toolstate

import app.editor.tools.ToolOverlayView
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * Определяет состояние Тула при соотв. состоянии Активити
 */
sealed class ToolState {
    abstract fun onSelect(tool: BaseTool, overlay: ToolOverlayView)
    abstract fun onDeselect(tool: BaseTool, overlay: ToolOverlayView)

    companion object {
        private var instance: ToolState? = null

        /**
         * Решает какой тип состояния Тула соответствует данной Активити
         */
        fun resolve(activityHost: EditorView): ToolState {
            if (activityHost.isConstructorState) {
                // Exact class comparison reuses the instance while the mode stays the same. For
                // example, constructor true after a FocusedToolState yields a fresh
                // SimpleToolState.
                if (instance?.javaClass != SimpleToolState::class.java) {
                    instance = SimpleToolState()
                }
            } else {
                if (instance?.javaClass != FocusedToolState::class.java) {
                    instance = FocusedToolState()
                }
            }

            // Both branches assign whenever instance is null or of the wrong class, so it is set
            // here.
            return instance!!
        }
    }
}
