/*
 * Wraps the properties of a text signature made by SignatureTextTool.build and relabels them as
 * initials in init. The gallery copy gets id 0 and the gallery flag.
 */
package com.dratavo.editor.widget.widget.newtool

import app.model.ElementId
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolProperties
import com.dratavo.protocol.Signature

/**
 * Typed initials: a text signature whose properties carry the "initials" type.
 */
class InitialsTextTool(properties: SignatureTextToolProperties) : SignatureTextTool(properties), ToolContract {

    init {
        // Uses the curve tool's type string, so typed, drawn and image initials share one type.
        properties.type = InitialsCurveTool.TYPE
    }

    companion object {
        /**
         * Gallery initials built from a saved text signature.
         */
        @JvmStatic
        fun build(signature: Signature): InitialsTextTool =
            InitialsTextTool(SignatureTextTool.build(signature).properties).apply {
                id = ElementId(0L)
                isGallery = true
            }
    }
}
