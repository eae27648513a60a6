/*
 * Activity-side operations the tool dialog depends on: looking up companion tools, checking names
 * and formula variables, opening selection and tutorial dialogs, and receiving the final settings
 * with an optional touch point.
 */
package app.editor.toolpanel

import app.editor.toolsettings.BaseToolState
import com.dratavo.editor.widget.widget.newtool.BaseTool
import kotlin.Pair

interface ToolDialogHost {
    fun getCompanionTools(name: String): List<BaseTool>
    fun validateToolName(name: String): Boolean
    fun validateFormulaVariable(name: String): Boolean
    fun showSelectionDialog(code: Int, baseToolState: BaseToolState)
    fun showToolPropertyTutorialDialog(title: String)
    fun fillToolWithSettings(baseToolState: BaseToolState, downPoint: Pair<Float, Float>?)
    fun onDialogSelectionChanged(resultStatus: Int, dialogCode: Int)
}
