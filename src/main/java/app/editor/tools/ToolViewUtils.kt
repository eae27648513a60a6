/*
 * Extension functions that let ToolOverlayView add, tap, detach and hand off tools, build gallery
 * intents and size the page. Adding puts the tool into the page model and attaches its view.
 * Removing or finishing goes through detachCurrentTool, which clears currentTool, and then
 * sendToolToHost. That function fills missing ids, normalizes coordinates to the overlay size,
 * stamps owner and link data and pushes the tool to the EditorView host.
 */
package app.editor.tools

import android.content.Intent
import android.graphics.Point
import android.view.View
import app.analytics.AmplitudeTracker
import app.editor.choice.toToolName
import app.editor.choice.initView
import app.editor.choice.syncCompanions
import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate
import com.dratavo.editor.EditorToolsHolder as EditorSession
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.activity.gallery.GalleryImageActivity
import com.dratavo.editor.activity.gallery.GallerySignActivity
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import app.common.KeyboardUtils
import app.model.ElementId
import app.parcel.DocumentMetadata
import app.parcel.ParcelIntents
import datestamp.DateStampOwner
import editor.toolbar2.ToolType

fun ToolOverlayView.addTool(
    tool: BaseTool,
    index: Int = -1,
    requestFocus: Boolean = true,
    updateView: Boolean = true
) {
    // Analytics are logged only for tools that are not fillable; fillable tools are added
    // silently.
    if (!tool.isFillable) {
        AmplitudeTracker
            .getInstance(context.applicationContext)
            .logEventWithProperty(
                "Editor Tool Added",
                "tool_type",
                tool.toToolName()
            )
    }
    // The tool enters the page model at the given index before its view is built, and the default
    // -1 is passed to page.addTool unchanged.
    page.addTool(tool, index)
    val toolView: View? = tool.initView(this, updateView)
    // initView may return null, in which case nothing is attached to the overlay and no focus is
    // requested.
    if (toolView != null) {
        this.addView(toolView)
        if (requestFocus) {
            toolView.requestFocus()
        }
    }
}

fun ToolOverlayView.onCurrentToolTapped() {
    val tool = currentTool

    if (tool != null) {
        // Text-date and checkmark tools are handled in place. Signature and image tools need the
        // host to be online and open a gallery screen with request code 190. Any other tool type
        // does nothing.
        if (!tool.isSignatureTool && !tool.isImageTool) {
            if (tool is TextDateTool) {
                onPageReady()
            } else if (tool is CheckmarkTool) {
                // updateBars receives the tool right after its check state flips.
                tool.isChecked = !tool.isChecked
                documentActivityHost.updateBars(tool)
            }
        } else if (!documentActivityHost.isOnline) {
            documentActivityHost.showOfflineDialog()
        } else {
            documentActivityHost.openSubComponent(createToolIntent(tool), 190)
        }
    }
}

fun ToolOverlayView.removeCurrentTool(updateBase: Boolean) {
    // The tool is captured before detaching, because detachCurrentTool sets currentTool to null.
    val tool = currentTool
    if (tool != null) {
        detachCurrentTool(updateBase)
        // The detached tool is sent with the overlay's correct size, then removed from the roles,
        // which are saved for userId.
        sendToolToHost(documentActivityHost, tool, Point(correctWidth, correctHeight))
        EditorSession.rolesController.removeToolFromRoles(tool)
        EditorSession.rolesController.saveRoles(context, userId)
    }
}

private fun ToolOverlayView.detachCurrentTool(updateBase: Boolean) {
    val tool = currentTool
    if (tool != null) {
        // The date stamp goes first, before the tool is deleted and its view and page entry
        // removed.
        if (tool is DateStampOwner) {
            (tool as DateStampOwner).removeDateStamp(true)
        }
        tool.deleteTool(updateBase)
        removeView(tool.view)
        page.removeTool(tool)
        // Once currentTool is cleared, a repeated call finds no tool and does nothing.
        currentTool = null
    }
}

fun ToolOverlayView.finishFillingTool(updateBase: Boolean) {
    val tool = currentTool
    if (tool != null) {
        detachCurrentTool(updateBase)
        sendToolToHost(documentActivityHost, tool, Point(correctWidth, correctHeight))
        // Unlike removeCurrentTool, roles are left alone; instead the filling toolbar is reset and
        // the soft keyboard is hidden if it is showing.
        documentActivityHost.changeFillingStateToolbarView(null)
        if (KeyboardUtils.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(this, false)
        }
    }
}

fun ToolOverlayView.createGalleryIntent(
    clipPathX: Float,
    clipPathY: Float,
    toolbarItem: ToolType
): Intent {
    val resultClass =
        when (toolbarItem) {
            // Signature and initials items open the sign gallery and everything else opens the
            // image gallery; only initials get the "initials" note.
            ToolType.TOOL_SIGN, ToolType.TOOL_INITIALS -> GallerySignActivity::class.java
            else -> GalleryImageActivity::class.java
        }
    // The metadata carries the clip point, the overlay height then width, the page id and the
    // current user, with the element and subtype slots left null.
    return ParcelIntents.createIntentWithData(
        context, resultClass, DocumentMetadata(
            clipPathX,
            clipPathY,
            height.toFloat(),
            width.toFloat(),
            null,
            page.id,
            documentActivityHost.getCurrentUserId(),
            null
        ).withNote(if (toolbarItem == ToolType.TOOL_INITIALS) "initials" else null)
    )
}

fun ToolOverlayView.createToolIntent(tool: BaseTool): Intent {
    val clazz: Class<*>
    // Subtype restrictions exist only for a SignatureToolTemplate; any other template gives null.
    var sigSubTypes = (tool.properties.template as? SignatureToolTemplate)
            ?.restrictSubTypes

    // The gallery class comes from tool.type, while the note below comes from tool.properties.type
    // and falls back to the subtype.
    when (tool.type) {
        "signature", "initials" -> clazz = GallerySignActivity::class.java
        else -> clazz = GalleryImageActivity::class.java
    }

    // A tool without an element gets local id 0L, and the page id is narrowed to Int.
    return ParcelIntents.createIntentWithData(
        context, clazz,
        DocumentMetadata(
            tool.x,
            tool.y,
            tool.height,
            tool.width,
            if (tool.properties.element != null) tool.properties.element.localId else 0L,
            tool.properties.pageId.toInt(),
            documentActivityHost.getCurrentUserId(),
            sigSubTypes
        ).withNote(
            if ("initials" == tool.properties.type) {
                "initials"
            } else {
                tool.properties.subType
            }
        )
    )
}

// Fits the page's aspect ratio into the measured bounds.
fun ToolOverlayView.measurePageSize(widthMeasureSpec: Int, heightMeasureSpec: Int): Point {
    var pageWidth = View.MeasureSpec.getSize(widthMeasureSpec)
    var pageHeight = View.MeasureSpec.getSize(heightMeasureSpec)

    // Example: a 600x800 page in a 1000x1000 spec has ratio 0.75, so the else branch gives
    // fittedWidth 750 and a result of 750x1000. An 800x600 page in a 1000x500 spec gives
    // fittedHeight 750, which is over 500, so the width shrinks to 666 and the result is 666x500.
    val aspectRatio = page.page.width.toFloat() / page.page.height
    // A square page takes the else branch, where fittedWidth equals the spec height.
    if (page.page.width > page.page.height) {
        val fittedHeight = (pageWidth / aspectRatio).toInt()
        if (fittedHeight > pageHeight) {
            pageWidth = (pageHeight * aspectRatio).toInt()
        } else {
            pageHeight = fittedHeight
        }
    } else {
        val fittedWidth = (pageHeight * aspectRatio).toInt()
        if (fittedWidth > pageWidth) {
            pageHeight = (pageWidth / aspectRatio).toInt()
        } else {
            pageWidth = fittedWidth
        }
    }

    return Point(pageWidth, pageHeight)
}

fun sendToolToHost(documentActivityHost: EditorView, tool: BaseTool?, viewSize: Point?) {
    // An unchanged non-null tool is not sent at all, while a null tool still reaches sendTool and
    // checkConditionalTools.
    if (tool != null && !tool.isContentChanged) {
        return
    }

    // A missing element becomes ElementId(0L), and a missing id is then built from that element,
    // so a sent non-null tool carries both.
    if (tool?.properties?.element == null) {
        tool?.properties?.element = ElementId(0L)
    }
    if (tool?.id == null) {
        if (tool != null) {
            tool.id = ElementId(tool.properties?.element)
        }
    }

    if (viewSize != null && tool != null) {
        // Coordinates are normalized against the given view size; a null size leaves them as they
        // are.
        tool.normalize(viewSize.x, viewSize.y)
    }

    // The content is stamped with the current user as owner and then linked to the template's id.
    tool?.properties?.content?.let { content ->
        content.owner = documentActivityHost.getCurrentUserId()
    }

    tool?.properties?.content?.let { content ->
        content.linkId = tool.properties?.template?.id
    }

    if (tool != null) {
        tool.syncCompanions(documentActivityHost)
    }

    documentActivityHost.sendTool(tool)
    val defaults = tool?.defaultsForSaving
    // Defaults are saved only when the tool supplies them, while conditional tools are rechecked
    // after every send.
    if (defaults != null) {
        documentActivityHost.saveToolsDefaults(defaults)
    }

    documentActivityHost.checkConditionalTools()
}
