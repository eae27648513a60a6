package fillstate

import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * How far a document is filled in: its fillable tools, and counts of the required and optional
 * ones still empty. A radio group counts once, under its group name in [radioGroupsFilled].
 */
data class DocumentData(
    val fillableTools: List<BaseTool>,
    val radioGroupsFilled: Map<String, Boolean>,
    val requiredUnfilledCount: Int,
    val optionalUnfilledCount: Int,
    val requiredCount: Int
) {
    /** Whether every required field has a value. */
    val isRequiredFilled: Boolean
        get() = requiredUnfilledCount == 0
}
