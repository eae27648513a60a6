/*
 * Sets the copy's name and order in place from what the listener reports and returns nothing. The
 * caller keeps and places the same FormField object.
 */
package binding

import android.content.Context
import app.model.FormField
import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * Makes a fresh copy of a field template ready to be placed as a new field: it gets a name no
 * other field of the document has and the next place in the fill order.
 */
object TemplateBinder {

    /**
     * What binding needs to know of the document.
     */
    interface BinderListener {
        /** The document's fillable tools, in fill order. */
        fun getFillableTools(): List<BaseTool>

        /** A name for a new field of this template that no field of the document has yet. */
        fun getTemplateToolName(templateId: String): String
    }

    /**
     * [context] is the screen the field is created from; the binding itself needs nothing of it.
     */
    @JvmStatic
    fun bind(templateId: String, template: FormField, listener: BinderListener, context: Context) {
        // The name comes from the listener alone; the binder adds no uniqueness check of its own.
        template.name = listener.getTemplateToolName(templateId)
        // Placed after every fillable field there is, e.g. 4th when there are three.
        template.order = (listener.getFillableTools().size + 1).toFloat()
    }
}
