/*
 * One method carries both the scrolling previews and the final pick, so implementers check the
 * flag before committing the text.
 */
package com.dratavo.editor.widget.widget.newtool

/**
 * Told which entry of a dropdown tool's list the user has picked: while the list scrolls
 * ([isSelected] false) and when a pick is final ([isSelected] true). A null or empty text stands
 * for the tool's own (custom) text.
 */
interface TextSelectionListener {
    fun onTextSelected(text: String?, isSelected: Boolean)
}
