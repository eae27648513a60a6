/*
 * Reuses the curve signature tool for initials. Both factories first build a signature tool, take
 * its properties and wrap them in this class, whose init block then replaces the type. create()
 * makes a page field whose id comes from the properties' element. build() makes a gallery entry
 * with id 0 and the gallery flag set.
 */
package com.dratavo.editor.widget.widget.newtool

import app.model.ElementId
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolProperties
import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate
import com.dratavo.protocol.Signature

/**
 * Drawn initials: a curve signature whose properties carry the "initials" type. The ToolContract
 * marker makes the tool lookups treat it as initials rather than as a signature.
 */
class InitialsCurveTool(properties: SignatureCurveToolProperties) : SignatureCurveTool(properties), ToolContract {

    init {
        // Runs after the parent constructor on every path, so properties made by the signature
        // factory still end up with the initials type.
        properties.type = TYPE
    }

    companion object {
        const val TYPE = "initials"

        /**
         * Fillable initials field on [pageId], built from its template.
         */
        @JvmStatic
        fun create(template: SignatureToolTemplate, pageId: Int): InitialsCurveTool =
            InitialsCurveTool(SignatureCurveTool.build(template, pageId).properties).apply {
                id = ElementId(properties.element)
            }

        /**
         * Gallery initials built from a saved signature; the curves must be non-empty.
         */
        @JvmStatic
        fun build(signature: Signature): InitialsCurveTool =
            InitialsCurveTool(SignatureCurveTool.build(signature).properties).apply {
                id = ElementId(0L)
                isGallery = true
            }
    }
}
