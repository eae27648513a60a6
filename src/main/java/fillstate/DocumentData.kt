package fillstate

import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * How far a document is filled in (DocumentToolController.documentData): its fillable tools, the
 * filled state of each radio group under its group name, and counts in which a radio group counts
 * once. The todo list reads it and may drop tools from [tools].
 */
data class DocumentData(
    val tools: MutableList<BaseTool?>,
    val radioGroupStates: Map<String, Boolean>,
    private val requiredUnfilledCount: Int,
    private val optionalUnfilledCount: Int,
    private val requiredToolCount: Int
) {
    /** Fields still empty, required or not. */
    fun totalCount(): Int = requiredUnfilledCount + optionalUnfilledCount

    /** Required fields, filled or not. */
    fun requiredCount(): Int = requiredToolCount
}
