/*
 * Applies JSON content from the host to one tool on an overlay page. It either updates the
 * existing tool in place or replaces it with one built by createTool, whose content class
 * getContentClass picks from the sub type and, for initials, from the JSON keys. The tool is then
 * sized, placed, attached or focused and date-stamped. It is reported to
 * EditorToolsHolder.toolChangeDispatcher and sent to the host, and focus moves on to the next
 * unfilled tool. Every step after the lookup reads and writes overlay.currentTool, so each one
 * acts on whichever tool ended up there.
 */
package app.editor.choice

import datestamp.DateStampOwner
import app.editor.tools.ToolOverlayView as EditorOverlay
import app.editor.tools.addTool
import app.editor.tools.sendToolToHost
import app.model.ElementId
import app.model.Shape2
import app.session.UserSessionManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolContent
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolProperties
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolContent
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolProperties
import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.widget.widget.newtool.AbstractImage
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.DateStampOverlay
import com.dratavo.editor.widget.widget.newtool.ImageContent
import com.dratavo.editor.widget.widget.newtool.ImageElement
import com.dratavo.editor.widget.widget.newtool.ImageElementData
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor.widget.widget.newtool.InitialsCurveTool
import com.dratavo.editor.widget.widget.newtool.InitialsImageTool
import com.dratavo.editor.widget.widget.newtool.InitialsTextTool
import com.dratavo.editor.widget.widget.newtool.ResizableTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureElement
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor.widget.widget.newtool.SignatureContent

/**
 * Applies the content parsed from [json] to the tool with [toolLocalId] on this overlay,
 * replacing the tool with a new one when its sub type no longer matches.
 */
fun EditorOverlay.applyToolFromJson(json: String, subType: String, toolLocalId: Long, pageId: Int) {
    val overlay = this
    // For initials the JSON is parsed twice: once in getContentClass to inspect its keys, and
    // again here into the chosen class.
    val shape = Gson().fromJson(json, getContentClass(subType, json)) as Shape2

    overlay.currentTool = overlay.page.getTools(toolLocalId)
    // This copy is taken before any change and serves as the "before" side of onToolChangedTo. It
    // is null when the page has no tool with that local id.
    val previousTool: BaseTool? = overlay.currentTool?.let { it.copyTool() }

    var toolId = -1
    (overlay.currentTool as? DateStampOwner)?.removeDateStamp(true)
    var toolAdded = false

    // The tool is kept and only its content is replaced when the sub types match. For initials,
    // the tool is also kept when its sub type equals the subType read into the parsed content.
    if (overlay.currentTool != null && (overlay.currentTool?.subtype == subType ||
                (subType == "initials" && overlay.currentTool?.subtype == shape.subType))
    ) {
        overlay.currentTool!!.properties.setContent(shape)

        // Only image tools and signature-text tools need an explicit view refresh after their
        // content changes.
        when (val tool = overlay.currentTool) {
            is AbstractImage -> (tool.view as AbstractImage.ContentImageView).reload()
            is SignatureTextTool -> tool.updateText()
        }
    } else {
        val newTool = createTool(overlay.currentTool, subType, shape)

        // A brand-new tool gets element 0 and an id built from it, and is flagged so that
        // onToolAdded fires later.
        if (overlay.currentTool == null) {
            toolAdded = true
            newTool.properties.pageId = pageId
            newTool.properties.element = ElementId(0)
            newTool.id = ElementId(newTool.properties.element)
            overlay.currentTool = newTool
        } else {
            // For a replacement, the old tool's page index is kept in toolId for addTool below.
            // The old tool is then deleted and detached before its element and id pass to the new
            // tool.
            overlay.currentTool!!.view.onFocusChangeListener = null
            toolId = overlay.page.indexOfTool(overlay.currentTool!!)

            // Cancels prevTool
            overlay.currentTool!!.deleteTool(true)

            overlay.page.removeTool(overlay.currentTool!!)
            val toolView = overlay.currentTool!!.view

            overlay.removeView(toolView)
            newTool.properties.pageId = pageId
            newTool.properties.element = overlay.currentTool!!.properties.element
            newTool.id = overlay.currentTool!!.id
            overlay.currentTool = newTool
        }
    }

    overlay.currentTool?.getView(overlay.context)
    (overlay.currentTool as ResizableTool).normalizeSize()

    // A non-fillable tool with a parsed x or y of zero or less is placed at 100, 100; for example,
    // x = 0, y = 40 becomes 100, 100.
    if (!overlay.currentTool!!.isFillable() && (shape.x <= 0 || shape.y <= 0)) {
        shape.x = 100f
        shape.y = 100f
    }

    // A fillable tool whose view is already attached takes a short path: stamp, send, sync
    // companions, report the change, focus the next unfilled tool, and return.
    if (overlay.currentTool!!.view.parent != null && overlay.currentTool!!.isFillable()) {
        if (UserSessionManager.getInstance(overlay.context).signatureStamp != 0) {
            (overlay.currentTool as? DateStampOwner)?.updateDateStamp()
        }
        sendToolToHost(
            overlay.documentActivityHost,
            overlay.currentTool,
            overlay.documentActivityHost.getOverlaySizes()
        )
        overlay.currentTool!!.syncCompanions(overlay.documentActivityHost)

        previousTool?.let {
            EditorToolsHolder.toolChangeDispatcher.onToolChangedTo(
                it, overlay.currentTool!!.copyTool()
            )
        }
        overlay.focusTool(overlay.page.findNextUnfilledTool(overlay.currentTool!!))
        return
    } else if (overlay.currentTool!!.view.parent != null) {
        overlay.currentTool!!.view.requestFocus()
    } else {
        if (!overlay.currentTool!!.isFillable()) {
            overlay.addTool(overlay.currentTool!!, toolId, true, false)
            overlay.documentActivityHost.changeFillingStateToolbarView(overlay.currentTool!!)
        } else if (!overlay.documentActivityHost.isConstructorState) {
            overlay.addTool(overlay.currentTool!!, toolId, true, false)
        }
    }

    // Unlike the short path, this path sets the stamp to the current date before updating it.
    if (overlay.currentTool is DateStampOwner &&
        UserSessionManager.getInstance(overlay.context).signatureStamp != 0
    ) {
        val dsOwner = overlay.currentTool as DateStampOwner
        dsOwner.setDate(DateStampOverlay.getCurrentDate())
        dsOwner.updateDateStamp()
    }

    // On this path only a newly created tool is reported; a replaced tool sends no dispatcher
    // event here.
    if (toolAdded) {
        EditorToolsHolder.toolChangeDispatcher.onToolAdded(overlay.currentTool!!.copyTool())
    }

    sendToolToHost(
        overlay.documentActivityHost,
        overlay.currentTool,
        overlay.documentActivityHost.getOverlaySizes()
    )

    // With no unfilled tool left, focus is cleared and the toolbar update at the end is skipped.
    if (overlay.currentTool!!.isFillable()) {
        val nextTool = overlay.page.findNextUnfilledTool(overlay.currentTool!!)
        if (nextTool == null) {
            overlay.clearToolFocus()
            return
        }
        overlay.documentActivityHost.scrollToPageAndFocusTool(nextTool)
    }

    overlay.documentActivityHost.changeFillingStateToolbarView(overlay.currentTool)
}

/**
 * Entry point for callers that name the applier: the same as [EditorOverlay.applyToolFromJson] on
 * [overlay].
 */
object ToolApplier {
    /**
     * Lets Java call this as a static method on ToolApplier.
     */
    @JvmStatic
    fun applyToolFromJson(overlay: EditorOverlay, json: String, subType: String, toolLocalId: Long, pageId: Int) =
        overlay.applyToolFromJson(json, subType, toolLocalId, pageId)
}

/**
 * Builds a tool whose class matches subType and the parsed content, carries over the previous
 * tool's template and element, and tags the content with a sub type taken from its class.
 */
fun createTool(previousTool: BaseTool?, subType: String, shape: Shape2): BaseTool {
    val item: BaseTool
    // For "initials", the tool class follows the parsed content type. Anything other than text or
    // curve is treated as SignatureContent.
    if (subType == "initials") {
        if (shape is SignatureTextToolContent) {
            item = InitialsTextTool(SignatureTextToolProperties().apply { setContent(shape) })
        } else if (shape is SignatureCurveToolContent) {
            item = InitialsCurveTool(SignatureCurveToolProperties().apply { setContent(shape) })
        } else {
            item = InitialsImageTool(SignatureElement().apply { setContent(shape as SignatureContent) })
        }
    } else {
        // These casts match the classes getContentClass returns for the same sub type; an unknown
        // sub type gives ImageContent there and ImageTool here.
        item = when (subType) {
            "image" -> SignatureImageTool(SignatureElement().apply { setContent(shape as SignatureContent) })
            "curve" -> SignatureCurveTool(SignatureCurveToolProperties().apply { setContent(shape as SignatureCurveToolContent) })
            "text" -> SignatureTextTool(SignatureTextToolProperties().apply { setContent(shape as SignatureTextToolContent) })
            else -> ImageTool(ImageElement().apply { setContent(shape as ImageContent) })
        }
    }

    // Template and element are copied only when the previous tool had a template. The template is
    // taken from deepCopy and cast to SignatureToolTemplate when it is one, and to
    // ImageElementData otherwise.
    previousTool?.let {
        if (it.properties.template != null) {
            item.properties.setTemplate(
                if (it.properties.getTemplate() is SignatureToolTemplate)
                    it.deepCopy().properties.getTemplate() as SignatureToolTemplate
                else
                    it.deepCopy().properties.getTemplate() as ImageElementData
            )
            item.properties.element = it.properties.element
        }
    }

    // The checks run in this order and the first match wins: text, curve, image, otherwise none.
    item.properties.content.subType = when (shape) {
        is SignatureTextToolContent -> "text"
        is SignatureCurveToolContent -> "curve"
        is SignatureContent -> "image"
        else -> "none"
    }

    return item
}

/**
 * For "initials", a "text" key takes precedence over "curves", and neither gives
 * SignatureContent. JSON that is not an object makes asJsonObject throw.
 */
fun getContentClass(subType: String, contentJson: String): Class<out Shape2> {
    if (subType == "initials") {
        val jsonObject = JsonParser.parseString(contentJson).asJsonObject
        return when {
            jsonObject.has("text") -> SignatureTextToolContent::class.java
            jsonObject.has("curves") -> SignatureCurveToolContent::class.java
            else -> SignatureContent::class.java
        }
    }
    return when (subType) {
        "image" -> SignatureContent::class.java
        "curve" -> SignatureCurveToolContent::class.java
        "text" -> SignatureTextToolContent::class.java
        else -> ImageContent::class.java
    }
}
