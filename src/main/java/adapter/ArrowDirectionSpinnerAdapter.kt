/*
 * Shows the three ArrowTool directions as spinner rows, so code that reads a selection gets the
 * direction back with directions[position].
 */
package adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.dratavo.editor.widget.widget.newtool.ArrowTool

/**
 * Spinner adapter for the arrow tool's direction: one row per direction an ArrowTool can draw,
 * in the order of [directions], so a row's position indexes that list.
 */
class ArrowDirectionSpinnerAdapter(context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, directions) {

    init {
        // The open drop-down list uses its own platform row layout, separate from the row the
        // closed spinner shows.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    companion object {
        @JvmField
        val directions: List<String> = listOf(
            ArrowTool.DIRECTION_FORWARD,
            ArrowTool.DIRECTION_BACKWARD,
            ArrowTool.DIRECTION_DOUBLE
        )
    }
}
