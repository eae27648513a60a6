/*
 * Defines each editor tool as an enum constant. A constant bundles its type and subtype strings,
 * toolbar title, icon and view id with four behaviours: building a tool object from a touch event,
 * pushing a selected tool's settings into shared defaults and toolbar widgets, inflating its
 * settings panel, and giving a hint string. Each constant's key, built from type and subtype, is
 * what fromKey and fromId match against, so toolbar ids map back to constants. applySettings reads
 * and writes static default contents on the tool classes and finds widgets in the hosting
 * activity. When a widget is missing, it falls back to a fresh panel from createView. The arrow
 * helpers also need the activity to be a ToolProvider so they can reach the current tool.
 */
package editor.toolbar2

import adapter.ArrowDirectionSpinnerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.VectorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.common.LongClickDelegate
import app.session.UserSessionManager
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.data.entity.editor.TextToolContent
import app.overlay.apply.ToolProvider
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.LineTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextboxTool
import editor.R
import java.util.Locale

/**
 * type groups related constants: three share "checkmark", and TOOL_TEXT and TOOL_DATE share
 * "text". subtype tells them apart, and together they form key. hasSetting is false only for
 * signature, initials and image, which pass it positionally. Every constant passes its own viewId,
 * so the 0 default is not used by them.
 */
enum class ToolType(
    val type: String, val subtype: String, @field:StringRes @param:StringRes @get:StringRes val titleRes: Int,
    @field:DrawableRes @param:DrawableRes @get:DrawableRes val iconRes: Int, val hasSetting: Boolean = true, val viewId: Int = 0
) {
    TOOL_TEXT("text", "none", R.string.tool_title_text, R.drawable.ic_tool_text, viewId = R.id.tool_text) {
        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return TextTool.build(event.x, event.y, pageId, context)
        }

        // Acts only on a TextTool. Its bold, color, family, size, italic and underline go into the
        // shared AbstractTextTool.defaultContent, which TOOL_DATE also writes, and then the tool's
        // view, if it has one, is refreshed. A null tool or any other tool type is ignored.
        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            if (baseTool is TextTool) {
                AbstractTextTool.defaultContent.apply {
                    bold = baseTool.isBold
                    fontColor = baseTool.fontColor
                    fontFamily = baseTool.fontFamily
                    fontSize = baseTool.fontSize
                    italic = baseTool.isItalic
                    underline = baseTool.isUnderline
                }
                baseTool.textToolView?.refresh()
            }
        }

        override fun getHint(context: Context): String = context.getString(R.string.editor_hint_text)

        override fun createView(context: Context?): View {
            return inflateTextLayout(context)
        }
    },
    TOOL_X("checkmark", "x", R.string.tool_title_x, R.drawable.ic_tool_x, viewId = R.id.tool_x) {
        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            // subtype ("x") is passed to CheckmarkTool.build, so the three checkmark constants
            // share one builder and differ only by this string.
            return CheckmarkTool.build(event.x, event.y, subtype, pageId)
        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            if (baseTool is CheckmarkTool) {
                // Each checkmark subtype has its own default setting, looked up by the same
                // literal as its subtype. The selected tool's color and height are saved there,
                // and the tool_color icon is tinted to match. If a CheckmarkTool is given with a
                // null activity, the !! throws.
                CheckmarkTool.getDefaultSetting("x").apply {
                    color = baseTool.color
                }
                CheckmarkTool.getDefaultSetting("x").height = baseTool.height
                setToolColor(activity!!, BaseTool.getColorInt(baseTool.color))
            }
        }

        override fun getHint(context: Context): String = context.getString(R.string.editor_hint_checkmark_x)

        override fun createView(context: Context?): View {
            return inflateCheckmarkLayout(context)
        }
    },
    TOOL_V("checkmark", "v", R.string.tool_title_v, R.drawable.ic_tool_v, viewId = R.id.tool_v) {
        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            if (baseTool is CheckmarkTool) {
                // Same pattern as TOOL_X, stored under the "v" default setting.
                CheckmarkTool.getDefaultSetting("v").apply {
                    color = baseTool.color
                }
                CheckmarkTool.getDefaultSetting("v").height = baseTool.height
                setToolColor(activity!!, BaseTool.getColorInt(baseTool.color))
            }
        }

        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return CheckmarkTool.build(event.x, event.y, subtype, pageId)
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_checkmark_v)
        }

        override fun createView(context: Context?): View {
            return inflateCheckmarkLayout(context)
        }
    },
    TOOL_O("checkmark", "o", R.string.tool_title_o, R.drawable.ic_tool_o, viewId = R.id.tool_o) {
        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            if (baseTool is CheckmarkTool) {
                // Same pattern again, stored under the "o" default setting.
                CheckmarkTool.getDefaultSetting("o").apply {
                    color = baseTool.color
                }
                CheckmarkTool.getDefaultSetting("o").height = baseTool.height
                setToolColor(activity!!, BaseTool.getColorInt(baseTool.color))
            }
        }

        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return CheckmarkTool.build(event.x, event.y, subtype, pageId)
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_checkmark_o)
        }

        override fun createView(context: Context?): View {
            return inflateCheckmarkLayout(context)
        }
    },
    /**
     * The subtype is empty and the type is "signature", so buildKey gives "tools.signature.*"
     * rather than ".none".
     */
    TOOL_SIGN("signature", "", R.string.tool_title_signature, R.drawable.ic_tool_signature, false, R.id.tool_signature) {
        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            // Signatures cannot be built from a touch through this method; callers must not route
            // this constant to createTool.
            throw IllegalArgumentException()
        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            // Elvis binds tighter than <, so this reads as (signature_stamp ?: 0) < 0 ||
            // isStampEnabled. A missing value counts as 0, and 0 < 0 is false, so the stamp then
            // depends only on DensityUtils.isStampEnabled. The session lookup runs before activity
            // is checked by the !! below.
            val stampEnabled = UserSessionManager.getInstance(activity).loginResponse?.l2f_info?.signature_stamp ?: 0 < 0 || DensityUtils.isStampEnabled(activity)
            // After activity!! here, the compiler treats activity as non-null for the remaining
            // calls in this method.
            setViewVisible(activity!!, R.id.stamp, stampEnabled)
            if (baseTool is SignatureCurveTool) {
                setViewVisible(activity, R.id.tool_color, true)
                setToolColor(activity, BaseTool.getColorInt(baseTool.color))
            } else {
                // Without a SignatureCurveTool, the color swatch is hidden and center_view gets a
                // 56dp start margin. center_view must exist in the activity and have
                // margin-capable layout parameters, or this branch throws.
                val textDate = activity.findViewById<View>(R.id.center_view)
                val marginLayoutParams = textDate.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.marginStart = DensityUtils.dpToPx(56, activity)
                textDate.layoutParams = marginLayoutParams
                setViewVisible(activity, R.id.tool_color, false)
            }
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_signature)
        }

        override fun createView(context: Context?): View {
            return inflateSignatureLayout(context)
        }
    },
    TOOL_INITIALS("initials", "", R.string.tool_title_initials, R.drawable.ic_tool_initials, false, R.id.tool_initials) {
        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            // Initials also have an empty subtype, but only "signature" gets "*", so the key is
            // "tools.initials.none".
            throw IllegalArgumentException()
        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            // Uses the same stamp rule as TOOL_SIGN, and the color swatch is always hidden for
            // initials, whatever tool is passed.
            val stampEnabled = UserSessionManager.getInstance(activity).loginResponse?.l2f_info?.signature_stamp ?: 0 < 0 || DensityUtils.isStampEnabled(activity)
            setViewVisible(activity!!, R.id.stamp, stampEnabled)
            setViewVisible(activity, R.id.tool_color, false)

        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_signature)
        }

        override fun createView(context: Context?): View {
            return inflateSignatureLayout(context)
        }
    },
    TOOL_DATE("text", "date", R.string.tool_title_date, R.drawable.ic_tool_date, viewId = R.id.tool_date) {
        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            // Builds a plain TextTool at the tap and wraps its properties in a TextDateTool, so a
            // date starts from the same properties TextTool.build produced.
            return TextDateTool(TextTool.build(event.x, event.y, pageId, context).properties)

        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            if (baseTool is TextDateTool) {
                // date_format_icon is looked up as nullable and skipped if absent, whereas
                // date_format goes through setViewVisible with its fallback.
                activity?.let {
                    it.findViewById<ImageView?>(R.id.date_format_icon)?.setImageResource(R.drawable.ic_date_format)
                }
                setViewVisible(activity!!, R.id.date_format, true)
                // Writes into the same defaultContent as TOOL_TEXT, so selecting a date tool also
                // changes the stored text style.
                AbstractTextTool.defaultContent.apply {
                    bold = baseTool.isBold
                    fontColor = baseTool.fontColor
                    fontFamily = baseTool.fontFamily
                    fontSize = baseTool.fontSize
                    italic = baseTool.isItalic
                    underline = baseTool.isUnderline
                }
                baseTool.textToolView?.refresh()
            }
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_date)
        }

        override fun createView(context: Context?): View {
            return inflateDateLayout(context)
        }
    },
    TOOL_IMAGE("image", "", R.string.tool_title_image, R.drawable.ic_tool_image, false, R.id.tool_image) {
        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {}

        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            // Images cannot be built from a touch through this method; it always throws
            // IllegalArgumentException.
            throw IllegalArgumentException()
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_photo)
        }

        override fun createView(context: Context?): View {
            return inflateImageLayout(context)
        }
    },
    TOOL_ERASE("erase", "", R.string.tool_title_erase, R.drawable.ic_tool_erase, viewId = R.id.tool_erase) {
        override val isDrawingTool: Boolean
            get() = true

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            // The color swatch and the back and forward controls show only for a newly created
            // tool. For a null tool or an existing one, they are hidden.
            var justAdded = false
            // The cast is nullable, so null passes through, but a non-null tool that is not a
            // HighlightTool throws ClassCastException.
            val tool = baseTool as HighlightTool?
            if (tool != null && tool.isNewlyCreated) {
                justAdded = true
            }
            // Without a tool, the swatch is tinted white and the erase default fill is set to
            // "#FFFFFF". With a tool, both take the tool's fill.
            setToolColor(activity!!, tool?.colorFilled ?: Color.parseColor("#FFFFFF"))
            HighlightTool.defaultEraseContent.fillColor = tool?.stringFillColor ?: "#FFFFFF"
            setViewVisible(activity, R.id.tool_color, justAdded)
            setViewVisible(activity, R.id.image_back, justAdded)
            setViewVisible(activity, R.id.image_forward, justAdded)
        }

        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            // type ("erase") is passed to HighlightTool.build. Highlight and blackout call the
            // same builder with their own type strings, which is what tells the three apart.
            return HighlightTool.build(event.x, event.y, type, pageId)
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_erase)
        }

        override fun createView(context: Context?): View {
            // Erase reuses the checkmark settings panel.
            return inflateCheckmarkLayout(context)
        }
    },
    TOOL_HIGHLIGHT("highlight", "", R.string.tool_title_highlight, R.drawable.ic_tool_highlight, viewId = R.id.tool_highlight) {
        override val isDrawingTool: Boolean
            get() = true

        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return HighlightTool.build(event.x, event.y, type, pageId)
        }

        // Selecting a highlight tool changes no defaults and no widgets; blackout behaves the same
        // way.
        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {}

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_highlight)
        }

        override fun createView(context: Context?): View {
            // Highlight and blackout both use the image settings panel.
            return inflateImageLayout(context)
        }
    },
    TOOL_BLACKOUT("blackout", "", R.string.tool_title_blackout, R.drawable.ic_tool_blackout, viewId = R.id.tool_blackout) {
        override val isDrawingTool: Boolean
            get() = true

        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return HighlightTool.build(event.x, event.y, type, pageId)
        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {}

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_blckout)
        }

        override fun createView(context: Context?): View {
            return inflateImageLayout(context)
        }
    },
    TOOL_PEN("pen", "", R.string.tool_title_pen, R.drawable.ic_tool_pen, viewId = R.id.tool_pen) {
        override val isDrawingTool: Boolean
            get() = true

        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return PenTool.build(event.x, event.y, pageId)
        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            // With a tool, it must be a PenTool, or this throws ClassCastException. Its fill
            // string becomes the default pen fill and its color tints the swatch. With null, the
            // default is left alone and the swatch is tinted Color.TRANSPARENT.
            val color = baseTool?.let {
                val penTool = baseTool as PenTool
                HighlightTool.defaultPenContent.fillColor = penTool.stringFillColor
                penTool.colorFilled
            } ?: Color.TRANSPARENT
            setToolColor(activity!!, color)
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_draw)
        }

        override fun createView(context: Context?): View {
            return inflateDrawLayout(context)
        }
    },
    TOOL_LINE("line", "", R.string.tool_title_line, R.drawable.ic_tool_line, viewId = R.id.tool_line) {
        override val isDrawingTool: Boolean
            get() = true

        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return LineTool.build(event.x, event.y, pageId)
        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            // A null tool leaves the swatch tint unchanged. A non-null tool that is not a LineTool
            // throws ClassCastException.
            if (baseTool != null) {
                val lineTool = baseTool as LineTool
                setToolColor(activity!!, lineTool.colorFilled)
            }
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_line)
        }

        override fun createView(context: Context?): View {
            return inflateDrawLayout(context)
        }
    },
    TOOL_ARROW("arrow", "", R.string.tool_title_arrow, R.drawable.ic_tool_arrow, viewId = R.id.tool_arrow) {
        override val isDrawingTool: Boolean
            get() = true

        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return ArrowTool.build(event.x, event.y, pageId)
        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            // The swatch is first tinted from the default arrow fill, uppercased with Locale.ROOT
            // so the result does not depend on the device locale. When a tool is given, the
            // spinner is wired and the tint is replaced by the tool's own color.
            val color = ArrowTool.defaultContent.fillColor
            setToolColor(activity!!, BaseTool.getColorInt(color.uppercase(Locale.ROOT)))
            baseTool?.also {
                // A non-null tool that is not an ArrowTool throws ClassCastException here, before
                // the spinner is touched.
                val arrowTool = baseTool as ArrowTool
                setupDirectionSpinner(activity)
                setToolColor(activity, arrowTool.colorFilled)
            }
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_arrow)
        }

        override fun createView(context: Context?): View {
            return inflateDrawLayout(context)
        }
    },
    TOOL_TEXTBOX("textbox", "", R.string.tool_title_textbox, R.drawable.ic_tool_textbox, viewId = R.id.tool_textbox) {
        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return TextboxTool.build(event.x, event.y, pageId)
        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            // Besides text style, textbox defaults keep border and background colors and width and
            // height. The colors are read through a cast of the tool's content to TextToolContent,
            // which throws for any other content type.
            if (baseTool is TextboxTool) {
                TextboxTool.textBoxDefaultContent.apply {
                    bold = baseTool.isBold
                    color = baseTool.fontColor
                    borderColor = (baseTool.properties.content as TextToolContent).borderColor
                    bgColor = (baseTool.properties.content as TextToolContent).bgColor
                    fontFamily = baseTool.fontFamily
                    fontSize = baseTool.fontSize
                    italic = baseTool.isItalic
                    underline = baseTool.isUnderline
                    width = baseTool.width
                    height = baseTool.height
                }
                baseTool.textToolView?.refresh()
            }
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_text_box)
        }

        override fun createView(context: Context?): View {
            // Reuses the text panel but swaps the back and forward icons for the text variants.
            // The lookups are non-null, so layout_tool_text must contain both ids.
            return inflateTextLayout(context).apply {
                findViewById<ImageView>(R.id.image_back).setImageResource(R.drawable.ic_text_back)
                findViewById<ImageView>(R.id.image_forward).setImageResource(R.drawable.ic_text_forward)
            }
        }
    },
    TOOL_STICKY("sticky", "", R.string.tool_title_sticky, R.drawable.ic_tool_sticky, viewId = R.id.tool_sticky) {
        override fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool {
            return StickyTool.build(event.x, event.y, pageId)
        }

        override fun applySettings(activity: Activity?, baseTool: BaseTool?) {
            if (baseTool is StickyTool) {
                // Sticky defaults keep the background color but, unlike textbox, no border color,
                // width or height.
                StickyTool.stickyToolsDefaultContent.apply {
                    bold = baseTool.isBold
                    color = baseTool.fontColor
                    bgColor = (baseTool.properties.content as TextToolContent).bgColor
                    fontFamily = baseTool.fontFamily
                    fontSize = baseTool.fontSize
                    italic = baseTool.isItalic
                    underline = baseTool.isUnderline
                }
                baseTool.textToolView?.refresh()
            }
        }

        override fun getHint(context: Context): String {
            return context.getString(R.string.editor_hint_sticky)
        }

        override fun createView(context: Context?): View {
            return inflateTextLayout(context).apply {
                findViewById<ImageView>(R.id.image_back).setImageResource(R.drawable.ic_text_back)
                findViewById<ImageView>(R.id.image_forward).setImageResource(R.drawable.ic_text_forward)
            }
        }
    };

    /**
     * An empty subtype becomes "none", except for type "signature", which gets "*". So TOOL_X
     * gives "tools.checkmark.x", TOOL_TEXT "tools.text.none" and TOOL_SIGN "tools.signature.*".
     * The companion buildKey applies the same rule to arbitrary strings, so the two must stay in
     * step.
     */
    private fun buildKey(): String {
        val suffix = if (TextUtils.isEmpty(subtype)) {
            if ("signature" != this.type) "none" else "*"
        } else {
            subtype
        }
        return "tools.$type.$suffix"
    }

    /**
     * These wrappers only choose the panel layout. All of them go through inflateLayout, so every
     * panel gets the long-click wiring and the tag.
     */
    protected fun inflateTextLayout(context: Context?): View {
        return inflateLayout(context, R.layout.layout_tool_text)
    }

    protected fun inflateCheckmarkLayout(context: Context?): View {
        return inflateLayout(context, R.layout.layout_tool_checkmark)
    }

    protected fun inflateSignatureLayout(context: Context?): View {
        return inflateLayout(context, R.layout.layout_tool_signature)
    }

    protected fun inflateImageLayout(context: Context?): View {
        return inflateLayout(context, R.layout.layout_tool_image)
    }

    protected fun inflateDrawLayout(context: Context?): View {
        return inflateLayout(context, R.layout.layout_tool_draw)
    }

    protected fun inflateDateLayout(context: Context?): View {
        return inflateLayout(context, R.layout.layout_tool_date)
    }

    /**
     * Receives the tap position through event.x and event.y plus the page id. Signature, initials
     * and image throw instead of returning a tool.
     */
    abstract fun createTool(event: MotionEvent, pageId: Int, context: Context): BaseTool
    /**
     * Ten constants dereference activity with !!: the three checkmarks, signature, initials, date,
     * erase, pen, line and arrow. Some do so only when a tool is given, but a null activity can
     * throw NullPointerException in any of them.
     */
    abstract fun applySettings(activity: Activity?, baseTool: BaseTool?)
    abstract fun createView(context: Context?): View
    /**
     * Overridden to true only by erase, highlight, blackout, pen, line and arrow.
     */
    open val isDrawingTool: Boolean
        get() = false

    // Falls back to a freshly inflated tool view when the activity does not contain the view
    fun setViewVisible(activity: Activity, viewId: Int, visible: Boolean) {
        val findViewById = activity.findViewById<View>(viewId) ?: createView(activity).findViewById(R.id.tool_color)
        if (findViewById != null) {
            findViewById.visibility = if (!visible) View.GONE else View.VISIBLE
        }
    }

    fun setToolColor(activity: Activity, color: Int) {
        // Tints only when the swatch's drawable is a VectorDrawable. Any other drawable, or a view
        // missing from both the activity and the fresh panel, is left as is.
        val findViewById = activity.findViewById<ImageView>(R.id.tool_color) ?: createView(activity).findViewById(R.id.tool_color)
        if (findViewById != null) {
            val drawable = findViewById.drawable
            val vectorDrawable = if (drawable is VectorDrawable) {
                drawable
            } else {
                null
            }
            vectorDrawable?.setTint(color)
        }
    }

    /**
     * Installs the direction adapter, preselects the current direction and hooks selection changes
     * to setDirection. It runs only when a spinner is found in the activity or in a fresh panel.
     */
    fun setupDirectionSpinner(activity: Activity) {
        var spinner = activity.findViewById<Spinner>(R.id.arrow_direction)
        if (spinner == null) spinner = createView(activity).findViewById(R.id.arrow_direction)
        spinner?.let {
            spinner.adapter = ArrowDirectionSpinnerAdapter(activity)
            // Throws ClassCastException unless the activity is a ToolProvider (the editor).
            val mArrowTool = (activity as ToolProvider).provideCurrentTool()
            // The direction comes from the current tool when it is an ArrowTool, otherwise from
            // ArrowTool.defaultContent. The loop selects the adapter index whose entry equals it.
            // With no match, the spinner keeps its existing selection; with several matches, the
            // last one wins, since the loop never breaks.
            for (i in ArrowDirectionSpinnerAdapter.directions.indices) {
                val direction = if (mArrowTool == null || mArrowTool !is ArrowTool) {
                    ArrowTool.defaultContent.direction
                } else {
                    mArrowTool.direction
                }

                if (ArrowDirectionSpinnerAdapter.directions[i] == direction) {
                    spinner.setSelection(i)
                }
            }

            // The listener is attached after the preselection. Each later selection passes the
            // adapter entry at that position to setDirection.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    setDirection(ArrowDirectionSpinnerAdapter.directions[position], activity)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    //not_used
                }

            }
        }
    }

    /**
     * Stores the direction in the shared arrow default, then pushes it to the current tool only if
     * that tool is an ArrowTool. The activity must be a ToolProvider, or the cast throws.
     */
    fun setDirection(direction: String, activity: Activity) {
        ArrowTool.defaultContent.direction = direction
        val mArrowTool = (activity as ToolProvider).provideCurrentTool()
        if (mArrowTool != null && mArrowTool is ArrowTool) {
            mArrowTool.updateDirection(ArrowTool.defaultContent.direction)
        }
    }

    /**
     * Every constant overrides this, so the empty string is only a base value.
     */
    open fun getHint(context: Context): String {
        return ""
    }

    fun inflateLayout(context: Context?, @LayoutRes layoutId: Int): View {
        // Inflating with a null root gives a view with no parent and no parent layout parameters;
        // it is returned unattached.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        val vImgBack = view.findViewById<View?>(R.id.image_back)
        val vImgFor = view.findViewById<View?>(R.id.image_forward)
        // Back and forward long clicks go through LongClickDelegate with the context as listener.
        // A null context passes null, but a non-null context that is not a
        // View.OnLongClickListener throws ClassCastException.
        vImgBack?.setOnLongClickListener(LongClickDelegate(vImgBack, context as View.OnLongClickListener?))
        vImgFor?.setOnLongClickListener(LongClickDelegate(vImgFor, context as View.OnLongClickListener?))
        // Tagging the view with this constant lets code that holds only the view find the ToolType
        // that built it.
        view.tag = this
        return view
    }

    companion object {
        /**
         * Same rule as the private buildKey, but for any type and a nullable subtype.
         * buildKey("text", null) gives "tools.text.none", and buildKey("signature", "") gives
         * "tools.signature.*".
         */
        fun buildKey(type: String, subType: String?): String {
            val subtype = if (TextUtils.isEmpty(subType)) {
                if ("signature" != type) "none" else "*"
            } else {
                subType
            }
            return "tools.$type.$subtype"
        }

        /**
         * Null or empty falls back to TOOL_TEXT. Otherwise the substring checks run first, so any
         * key containing "signature" maps to TOOL_SIGN and any containing "initials" maps to
         * TOOL_INITIALS. Other keys need an exact match: "tools.checkmark.v" gives TOOL_V, and an
         * unknown key gives null.
         */
        fun fromKey(key: String?): ToolType? =
            if (key == null || key.isEmpty()) TOOL_TEXT
            else when {
                key.contains(TOOL_SIGN.type) -> TOOL_SIGN
                key.contains(TOOL_INITIALS.type) -> TOOL_INITIALS
                else -> values().firstOrNull { key == it.key }
            }

        /**
         * Toolbar feature ids are tool keys ("tools.text.none", ...). Null or empty ids, and ids
         * that match no constant, give null, so such features are left off the toolbar.
         */
        fun fromId(id: String?): ToolType? =
            if (id.isNullOrEmpty()) null else fromKey(id)
    }

    /**
     * Computed once for each constant as it is constructed, from type and subtype, which the
     * constructor has already set.
     */
    val key: String = buildKey()
}
