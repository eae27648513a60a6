/*
 * Callbacks through which settings dialogs report changes to their host. LineSettingsDialog
 * requires its host context to implement this interface.
 */
package app.toolsettings

import app.text.TextProperties

interface ToolSettingsListener {
    fun onChangeToolSize(increase: Boolean)
    fun onChangeStyle(style: TextStyle2)
    fun onChangeFontSize(size: Int)
    fun onChangeFont(fontFamily: String?)
    fun onChangeGravity(textGravity: Alignment)
    fun onChangeTextColor(color: String?)
    fun onChangeBackgroundColor(color: String?)
    fun onChangeBorderColor(color: String?)
    fun onDismiss(properties: TextProperties?, content: String?)

    fun onDismissColorSettings()
    fun onLineDirectionChanged(direction: String)
}
