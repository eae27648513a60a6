/*
 * Contract for parcelable validators that check a tool field value through the callback.
 */
package app.editor.validation

import android.content.Context
import android.os.Parcelable
import app.editor.toolpanel.ToolCallbacks

interface ToolValidator : Parcelable {
    fun validate(value: String, dialogCallback: ToolCallbacks): Boolean
    fun getErrorMessage(context: Context): String
}
