/*
 * Extension helpers for editor tools placed on a ToolOverlayView: setting up their views, hit
 * testing, moving and resizing them inside the overlay's bounds, building backgrounds, and
 * comparing or copying them. initView is the main entry point. It syncs companions, picks a view
 * mode through setupToolMode, sizes the view, registers a one-shot pre-draw normalization, and
 * routes focus changes to onToolFocusChanged, which informs ToolState and the tool change
 * dispatcher. The two background builders both write the shared BaseTool.FILLABLE_BACKGROUND
 * field. copyTool's JSON round trip also backs areToolsEqual.
 */
package app.editor.choice

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.crop.ScaleHolder
import app.editor.drawing.SelectionFrameShape
import app.editor.tools.ToolOverlayView
import app.editor.toolstate.ToolState
import app.editor.toolstate.ToolViewMode
import app.toolsettings.TextStyle2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.dratavo.common_uses.CommonUsesException
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolProperties
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolProperties
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.ArrowToolProperties
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.BrushToolProperties
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkToolProperties
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.ImageElement
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor.widget.widget.newtool.LineTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureElement
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextToolProperties
import com.dratavo.editor.widget.widget.newtool.TextboxTool
import math.FloatRounder
import resources2.R
import datestamp.DateStampOwner
import app.text.TextProperties
import kotlin.math.max
import kotlin.math.min

fun BaseTool.animateOnUndoRedo(delay: Long, context: Context) {
    // The selection frame stays visible for the given delay, and then the previous foreground is
    // put back on the same view (the tool may have let go of it meanwhile).
    val framed = view
    // Captured before the selection shape replaces it, so the posted runnable can restore exactly
    // this drawable.
    val drawable = framed.foreground
    framed.foreground = SelectionFrameShape(context).createShapeDrawable()
    framed.postDelayed(
        Runnable {
            framed.foreground = drawable
        },
        delay,
    )
}

fun BaseTool.syncCompanions(documentActivityHost: EditorView) {
    // Image tools and tools without companions are left alone.
    if (!hasCompanions() || this is ImageTool) {
        return
    }
    for (i in 0 until companions.size) {
        // Every companion must be a BaseTool, or this cast throws.
        val companion = companions[i] as BaseTool
        // The try sits inside the loop, so a CommonUsesException from one companion skips only
        // that companion's remaining steps; the rest still sync.
        try {
            // DateStampOwner tools do not push their content to companions, but fillable ones
            // still copy their template and still set the owner.
            if (this !is DateStampOwner) {
                companion.copyContent(properties)
            }
            if (isFillable) {
                companion.copyTemplate(properties)
            }
            companion.properties?.content?.owner = documentActivityHost.getCurrentUserId()
        } catch (exception: CommonUsesException) {
            // The failure is only logged when DensityUtils allows error reporting for the host
            // context; otherwise it is swallowed.
            if (DensityUtils.shouldReportErrors(documentActivityHost.getHostContext())) {
                FirebaseCrashlytics.getInstance().log(exception.message!!)
            }
        }
    }
}

/**
 * With no view there is nothing to hit, so the result is false; the event must be non-null.
 */
fun BaseTool.isTouchInsideTool(event: MotionEvent?): Boolean {
    val view = this.view ?: return false
    // Highlights get a vertical margin of 0.75 × height above and below, which makes thin strokes
    // easier to hit.
    val highlightVerticalExpand = if (this is HighlightTool) (view.height * 0.75).toInt() else 0
    // Checkmarks get 0.75 × width on every side, both horizontally and vertically. For example, x
    // = 100 and width 40 give a margin of 30, so touches with 70 < x < 170 count.
    val checkmarkHorizontalExpand = if (this is CheckmarkTool) (view.width * 0.75).toInt() else 0
    event!!

    // All comparisons are strict, so a touch exactly on an expanded edge is outside.
    return event.x > (view.x - checkmarkHorizontalExpand) && event.x < (view.x + view.width + checkmarkHorizontalExpand) &&
            event.y > (view.y - checkmarkHorizontalExpand - highlightVerticalExpand) && event.y < (view.y + view.height + checkmarkHorizontalExpand + highlightVerticalExpand)
}

fun BaseTool.setupToolMode(documentActivityHost: EditorView) {
    // The checks run in priority order: read-only beats constructor mode, constructor mode needs
    // both constructor state and a fillable or formula tool, then fillable, and otherwise simple.
    val viewMode = if (documentActivityHost.isOperationsUnavailable(this) || isReadOnly) {
        ToolViewMode.ReadOnly
    } else if ((isFillable || isFormula) && documentActivityHost.isConstructorState) {
        ToolViewMode.Constructor
    } else if (isFillable) {
        ToolViewMode.Fillable
    } else {
        ToolViewMode.Simple
    }
    // nullView runs before configureView applies the chosen mode.
    nullView()
    viewMode.configureView(this, documentActivityHost.getHostContext())
}

fun BaseTool.centerToolAtEvent(event: MotionEvent, parent: ToolOverlayView) {
    val newLeft = event.x - width / 2f
    val newTop = event.y - height / 2f
    val viewHeight = parent.correctHeight
    // The tool is centered on the touch and then clamped into the overlay. For example, x = 10
    // with width 100 gives newLeft = -40, which clamps to 0. A tool wider than the overlay is
    // pinned at 0.
    val newX = max(0f, min(newLeft, parent.correctWidth - width))
    val newY = max(0f, min(newTop, viewHeight - height))

    x = newX
    y = newY
}

fun BaseTool.decreaseToolSafely(width: Int, height: Int) {
    // This is false only for type "text" with subtype "none"; those tools skip the 20-pixel guard
    // and always shrink.
    if ("text" != type || subtype.isNullOrEmpty() || "none" != subtype) {
        // Tools already smaller than 20 in either dimension are not shrunk further
        if (this.width < 20 || this.height < 20) {
            return
        }
    }
    decreaseTool(width.toFloat(), height.toFloat())
    // Normalizing against the given bounds runs after the shrink.
    normalize(width, height)
}

// Compares serialized copies with ids, owners, picture paths and link ids cleared
fun BaseTool.areToolsEqual(tool2: BaseTool?): Boolean {
    // A null other tool counts as equal.
    if (tool2 == null) {
        return true
    }
    val tool1Copy = copyTool()
    tool1Copy.id = null
    tool1Copy.properties?.content?.owner = null
    // Picture paths are cleared on image and signature copies, so tools differing only in stored
    // file location compare equal.
    if (tool1Copy.properties is ImageElement) {
        (tool1Copy.properties as ImageElement).pictureFilePath = null
    }
    if (tool1Copy.properties is SignatureElement) {
        (tool1Copy.properties as SignatureElement).pictureFilePath = null
    }
    tool1Copy.properties?.content?.linkId = null

    val tool2Copy = tool2.copyTool()
    tool2Copy.id = null
    tool2Copy.properties?.content?.owner = null
    if (tool2Copy.properties is ImageElement) {
        (tool2Copy.properties as ImageElement).pictureFilePath = null
    }
    if (tool2Copy.properties is SignatureElement) {
        (tool2Copy.properties as SignatureElement).pictureFilePath = null
    }
    tool2Copy.properties?.content?.linkId = null

    // Equality is decided by the copies' toString output, so it only sees what toString prints.
    return tool1Copy.toString() == tool2Copy.toString()
}

fun BaseTool.getResizeHintDrawable(): Drawable? {
    if (!isTouchResizeSupported) {
        // This needs a non-null view for its context; tools that support touch resizing get no
        // hint (null).
        return ContextCompat.getDrawable(view!!.context, R.drawable.tool_resize_forbidden_drawable)
    }
    return null
}

fun BaseTool.createFillableBackground(): Drawable {
    // The shared drawable is loaded once and then reused. createToolBackground overwrites the same
    // field, so this may reuse whatever drawable that call loaded last, including a tinted one.
    if (BaseTool.FILLABLE_BACKGROUND == null) {
        val context = view!!.context
        BaseTool.FILLABLE_BACKGROUND = ContextCompat.getDrawable(context, R.drawable.tool_blank_filled_text_bg)
    }
    val bgFillable = arrayOfNulls<Drawable>(2)
    bgFillable[0] = BaseTool.FILLABLE_BACKGROUND
    // The required mark appears only while the view is enabled; otherwise a transparent layer
    // keeps the two-layer structure.
    bgFillable[1] =
        if (view != null && view!!.isEnabled) BaseTool.createRequiredMarkRedesign(isRequired) else ColorDrawable(
            Color.TRANSPARENT
        )
    // mutate is called on the returned LayerDrawable.
    return LayerDrawable(bgFillable).mutate()
}

fun BaseTool.createToolBackground(
    isFilled: Boolean,
    isById: Boolean = false,
    colorRes: String? = null
): Drawable {
    // Unlike createFillableBackground, this always reloads and overwrites the shared field. The
    // choice order is by-id, then filled, then colorRes, then empty.
    BaseTool.FILLABLE_BACKGROUND = ContextCompat.getDrawable(
        view!!.context,
        if (isById) {
            R.drawable.tool_blank_filled_by_id_background
        } else if (isFilled) {
            R.drawable.tool_blank_filled_text_background
        } else if(colorRes != null) {
            R.drawable.tool_blank_filled_drag_double_background
        } else {
            R.drawable.tool_blank_empty_text_background
        }
    )
    if (BaseTool.FILLABLE_BACKGROUND != null && colorRes != null) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading '#'.
        DrawableCompat.setTint(BaseTool.FILLABLE_BACKGROUND!!, Color.parseColor(colorRes))
    }
    val bgFillable = arrayOfNulls<Drawable>(2)
    bgFillable[0] = BaseTool.FILLABLE_BACKGROUND
    // A tinted background never shows the required mark. For example, isFilled = true with
    // colorRes "#FF0000" gives the filled background tinted red and no mark.
    bgFillable[1] = if (colorRes == null) {
        BaseTool.createRequiredMarkRedesign(isRequired)
    } else BaseTool.createRequiredMarkRedesign(false)


    return LayerDrawable(bgFillable).mutate()
}

fun BaseTool.createResizeHandle(context: Context): Drawable? {
    return if (isTouchResizeSupported) SelectionFrameShape(context).createSelectorDrawable() else null
}

fun BaseTool.getLocalId(): Long {
    return properties.element.localId
}

fun BaseTool.increaseAndNormalize(width: Int, height: Int) {
    increaseTool(width.toFloat(), height.toFloat())
    // The tool grows first and is then normalized against the given bounds.
    normalize(width, height)
}

fun BaseTool.initView(overlay: ToolOverlayView, includeCompanions: Boolean = true): View? {
    val tool = this
    // Passing false skips pushing this tool's content to its companions.
    if (includeCompanions) {
        tool.syncCompanions(overlay.documentActivityHost)
    }
    tool.setupToolMode(overlay.documentActivityHost)
    tool.view?.let {
        if (tool.isViewNeedToBeConfiguredOnStart) {
            // A zero width or height falls back to 20 pixels, so the view is never laid out with
            // zero size.
            it.layoutParams = FrameLayout.LayoutParams(
                    if (tool.width.toInt() == 0) 20 else tool.width.toInt(),
                    if (tool.height.toInt() == 0) 20 else tool.height.toInt()
                )
        }
    }
    // Overlay dimensions are only reliable once layout has run, so normalization and initial-state
    // capture wait for the first pre-draw.
    overlay.viewTreeObserver.addOnPreDrawListener(
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                tool.normalize(overlay.correctWidth, overlay.correctHeight)
                if (tool.isFillable) {
                    // Only fillable TextTools re-check their view modes here.
                    if (tool is TextTool) {
                        tool.checkViewModes()
                    }
                }
                if (tool.hasInitialState()) {
                    tool.saveInitialContentState()
                }
                // The listener removes itself so this runs once per initView call; returning true
                // lets the frame draw.
                overlay.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    // The same tool is passed as both initTool and tool.
    tool.view?.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
        onToolFocusChanged(
            initTool = tool,
            tool = tool,
            v = v,
            overlay = overlay,
            hasFocus = hasFocus
        )
    }
    return tool.view
}

private fun onToolFocusChanged(
    initTool: BaseTool,
    tool: BaseTool,
    v: View?,
    overlay: ToolOverlayView,
    hasFocus: Boolean
) {
    val toolState = ToolState.resolve(overlay.documentActivityHost)
    if (hasFocus) {
        // On focus gain, the overlay is told about the change before ToolState and the dispatcher
        // react.
        overlay.postToolChange(initTool)
        toolState.onSelect(initTool, overlay)
        EditorToolsHolder.toolChangeDispatcher.onToolSelected(initTool)
    } else {
        toolState.onDeselect(initTool, overlay)
        EditorToolsHolder.toolChangeDispatcher.onToolDeselected(initTool)
        // The fillable redraw happens only outside constructor state. Checkmarks redraw their mark
        // with false, radio groups also redraw every item, and other fillable tools rebuild their
        // background from isFilled.
        if (!overlay.documentActivityHost.isConstructorState && tool.isFillable) {
            if (tool is CheckmarkTool) {
                tool.invalidateCheckMarkDrawable(false)
                if (tool is RadiogroupTool) {
                    for (childTool: BaseTool? in tool.radioGroupItems.values) {
                        (childTool as CheckmarkTool).invalidateCheckMarkDrawable(false)
                    }
                }
            } else {
                initTool.view.background =
                    tool.createToolBackground(tool.isFilled)
            }
        }
        // The overlay is only notified of changes on focus loss.
        overlay.notifyToolsChanged(initTool)
    }
}

fun scaleEventToZoom(ev: MotionEvent) {
    // Screen coordinates are divided by the current zoom in place. For example, at scale 2 an x of
    // 300 becomes 150.
    val scaleX: Float = ev.x / ScaleHolder.obtain().getScale()
    val scaleY: Float = ev.y / ScaleHolder.obtain().getScale()
    ev.setLocation(scaleX, scaleY)
}

fun doesTextFit(properties: TextProperties, zoomDpi: Float, context: Context): Boolean {
    // Null or empty text always fits.
    if (properties.text == null || properties.text.length == 0) {
        return true
    }
    val p = Paint()
    // zoomDpi is truncated to an int before the dp-to-pixel conversion.
    p.textSize = DensityUtils.dpToPx(zoomDpi.toInt(), context).toFloat()
    val bounds = Rect()

    val stringLength: Int = properties.text.length
    p.getTextBounds(properties.text, 0, stringLength, bounds)
    // The single-line text width divided by the box width estimates the line count. For example,
    // width 300 in a 100-wide box gives 3 lines.
    val lineCount: Int = FloatRounder.round(bounds.width().toFloat() / properties.width)
    // With 3 lines and a bounds height of 20, the text needs 60 pixels.
    val newTop: Int = lineCount * bounds.height()
    // Continuing the example, y = 500 with padding 10 reaches 570. Against a maxHeight of 560 that
    // does not fit, so the method returns false.
    if (properties.y + properties.viewPaddingTop + newTop > properties.maxHeight) {
        return false
    }
    return true
}

fun BaseTool.moveToolByDelta(event: MotionEvent?, deltaTouch: FloatArray) {
    val x = event!!.x
    val y = event.y
    // deltaTouch holds the finger's offset from the tool origin, so subtracting it keeps that
    // offset while the tool is dragged.
    val newX = x - deltaTouch[0]
    val newY = y - deltaTouch[1]
    val view = this.view
    // The view's parent must be a ToolOverlayView, or this cast throws.
    val overlay = view.parent as ToolOverlayView

    val correctHeight = overlay.correctHeight
    val correctWidth = overlay.correctWidth
    // The origin is clamped so the whole view stays inside the overlay's correct width and height.
    moveTool(
        max(0f, min(newX, (correctWidth - view.width).toFloat())),
        max(0f, min(newY, (correctHeight - view.height).toFloat())),
        correctWidth,
        correctHeight
    )
}

fun AbstractTextTool.applyTextStyle(style: TextStyle2) {
    // Each style sets or clears exactly one flag and leaves the others unchanged; unlisted styles
    // do nothing.
    when (style) {
        TextStyle2.BOLD -> {
            isBold = true
        }

        TextStyle2.NOT_BOLD -> {
            isBold = false
        }

        TextStyle2.ITALIC -> {
            isItalic = true
        }

        TextStyle2.NOT_ITALIC -> {
            isItalic = false
        }

        TextStyle2.UNDERLINE -> {
            isUnderline = true
        }

        TextStyle2.NOT_UNDERLINE -> {
            isUnderline = false
        }

        else -> {}
    }
}

fun BaseTool.isFormulaOrDisabled(): Boolean {
    return isFormula || isToolDisabled
}

// Copies a tool by round-tripping its properties through JSON
fun BaseTool.copyTool(copyRadioItems: Boolean = true): BaseTool {
    // Only fields marked with @Expose survive the round trip.
    val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    val json = gson.toJson(properties)
    val clazz: Class<*>
    // The tool type picks the properties class. Radiogroup and checkmark share one class, as do
    // pen, highlight and line, and any other tool falls back to TextToolProperties.
    when (this) {
        is ArrowTool -> {
            clazz = ArrowToolProperties::class.java
        }

        is RadiogroupTool, is CheckmarkTool -> {
            clazz = CheckmarkToolProperties::class.java
        }

        is PenTool, is HighlightTool, is LineTool -> {
            clazz = BrushToolProperties::class.java
        }

        is ImageTool -> {
            clazz = ImageElement::class.java
        }

        is SignatureCurveTool -> {
            clazz = SignatureCurveToolProperties::class.java
        }

        is SignatureImageTool -> {
            clazz = SignatureElement::class.java
        }

        is SignatureTextTool -> {
            clazz = SignatureTextToolProperties::class.java
        }

        else -> {
            clazz = TextToolProperties::class.java
        }
    }

    // RadiogroupTool is matched before CheckmarkTool, so radio groups copy as radio groups. Any
    // unlisted tool type comes back as a plain TextTool.
    val copy = when (this) {
        is ArrowTool -> {
            ArrowTool(gson.fromJson(json, clazz) as ArrowToolProperties)
        }

        is RadiogroupTool -> {
            RadiogroupTool(gson.fromJson(json, clazz) as CheckmarkToolProperties)
        }

        is CheckmarkTool -> {
            CheckmarkTool(gson.fromJson(json, clazz) as CheckmarkToolProperties)
        }

        is PenTool -> PenTool(gson.fromJson(json, clazz) as BrushToolProperties)
        is HighlightTool -> {
            HighlightTool(gson.fromJson(json, clazz) as BrushToolProperties)
        }

        is ImageTool -> ImageTool(gson.fromJson(json, clazz) as ImageElement)
        is LineTool -> LineTool(gson.fromJson(json, clazz) as BrushToolProperties)
        is SignatureCurveTool -> {
            SignatureCurveTool(gson.fromJson(json, clazz) as SignatureCurveToolProperties)
        }

        is SignatureImageTool -> {
            SignatureImageTool(gson.fromJson(json, clazz) as SignatureElement)
        }

        is SignatureTextTool -> {
            SignatureTextTool(gson.fromJson(json, clazz) as SignatureTextToolProperties)
        }

        is StickyTool -> {
            StickyTool(gson.fromJson(json, clazz) as TextToolProperties)
        }

        is TextDateTool -> {
            TextDateTool(gson.fromJson(json, clazz) as TextToolProperties)
        }

        is TextDropdownTool -> {
            TextDropdownTool(gson.fromJson(json, clazz) as TextToolProperties)
        }

        is TextboxTool -> {
            TextboxTool(gson.fromJson(json, clazz) as TextToolProperties)
        }

        else -> {
            TextTool(gson.fromJson(json, clazz) as TextToolProperties)
        }
    }

    // The element is assigned from the original rather than rebuilt through JSON, and the id is
    // carried over too.
    copy.properties.element = properties.element
    copy.id = id

    // Child items are copied with copyRadioItems set to false, so nested radio items are not
    // copied again below the first level.
    if (copyRadioItems && this is RadiogroupTool && radioGroupItems != null) {
        (copy as RadiogroupTool).radioGroupItems = radioGroupItems.entries.map { (id, childTool) ->
            Pair(id, childTool.copyTool(false))
        }.toMap()
    }

    return copy
}
