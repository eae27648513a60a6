/*
 * Wraps the properties of an image signature made by SignatureImageTool.build and relabels them as
 * initials in init. The gallery copy gets id 0 and the gallery flag.
 */
package com.dratavo.editor.widget.widget.newtool

import app.model.ElementId
import app.model.PageItem
import com.dratavo.protocol.Signature

/**
 * Initials from an image: an image signature whose properties carry the "initials" type.
 */
class InitialsImageTool(element: PageItem<*, *>) : SignatureImageTool(element), ToolContract {

    init {
        // Uses the curve tool's type string, so every kind of initials carries the same type.
        element.type = InitialsCurveTool.TYPE
    }

    companion object {
        /**
         * Gallery initials built from a saved image signature.
         */
        @JvmStatic
        fun build(signature: Signature): InitialsImageTool =
            InitialsImageTool(SignatureImageTool.build(signature).properties).apply {
                id = ElementId(0L)
                isGallery = true
            }
    }
}
