/*
 * Four ways of configuring a tool's View. Each configureView creates the view if missing, assigns
 * its resource id, sets click, focus and enabled flags, and adjusts text input for TextTool. It
 * then picks a background or drawable by tool kind and shows or hides content. Fillable and Simple
 * show content and allow keyboard input. Constructor hides content and draws a style-based
 * placeholder, while ReadOnly disables focus and editing. Formula tools end with no background in
 * Fillable, Simple and ReadOnly.
 */
package app.editor.toolstate

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import app.editor.choice.createFillableBackground
import app.editor.choice.createResizeHandle
import app.editor.choice.createToolBackground
import app.editor.choice.getResizeHintDrawable
import app.editor.drawing.CheckmarkStateDrawable
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor.EditorToolsHolder as EditorSession
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import editor.tool.ToolType

enum class ToolViewMode {
    Fillable {
        override fun configureView(tool: BaseTool, context: Context) {
            // The non-null View read below relies on getView(context) having set tool.view.
            if (tool.view == null) {
                tool.getView(context)
            }

            val toolView : View = tool.view

            toolView.id = tool.getToolViewResourceId()

            if (tool is TextTool) {
                val textView = toolView as EditText
                textView.showSoftInputOnFocus = true
                textView.isCursorVisible = true
            }

            // All four interaction flags follow isToolDisabled: a disabled tool gets every flag
            // off, an enabled one gets every flag on.
            toolView.isClickable = !tool.isToolDisabled()
            toolView.isFocusable = !tool.isToolDisabled()
            toolView.isFocusableInTouchMode = !tool.isToolDisabled()
            toolView.isEnabled = !tool.isToolDisabled()

            val isCheckMarkTool = (tool is CheckmarkTool)

            // Checkmarks refresh their own drawable instead of receiving a background below.
            if (isCheckMarkTool) {
                (tool as CheckmarkTool).invalidateCheckMarkDrawable(false)
            }

            if (tool.isFormula()) {
                toolView.background = null
            }

            // Only tools that are not checkmarks, formulas or StickyTool get a background built
            // from fill state, disabled state and role colour; StickyTool keeps whatever
            // background it has.
            if (!isCheckMarkTool && !tool.isFormula() && tool !is StickyTool) {
                toolView.background = tool.createToolBackground(
                    tool.isFilled,
                    tool.isToolDisabled(),
                    tool.roleBackgroundColor
                )
            }

            tool.showContent()
        }
    },

    @SuppressLint("ClickableViewAccessibility")
    Constructor {
        override fun configureView(tool: BaseTool, context: Context) {
            if (tool.getView() == null) {
                tool.getView(context)
            }

            // Constructor mode makes every tool clickable, focusable and enabled regardless of its
            // disabled or read-only state.
            tool.getView().id = tool.getToolViewResourceId()
            tool.getView().isClickable = true
            tool.getView().isFocusable = true
            tool.getView().isFocusableInTouchMode = true
            tool.getView().isEnabled = true

            val appearance = ToolType.styleOf(tool)
            val isTablet = DensityUtils.isTablet(context)

            // On tablets only, the template's role colour is taken from any role whose fields list
            // the template name. If several roles match, the last one in the list wins, and that
            // colour then feeds the placeholder style.
            if (isTablet) {
                for (role in EditorSession.rolesController
                    .roles) {
                    if (role.fields.isNotEmpty() && role.fields.contains(tool.properties.template.name)
                    ) {
                        tool.properties.template.roleBackgroundColor = role.color
                    }
                }
            }

            // Built for every tool but consumed only by the non-checkmark branch below.
            val stateInfo = CheckmarkStateDrawable.StyleHolder(
                context,
                appearance.stringRes, appearance.drawableResFocused,
                appearance.drawableResUnfocused, tool.properties.template.roleBackgroundColor, tool.isRequired
            )

            // Text tools here show no keyboard, cursor or hint.
            if (tool is TextTool) {
                val textView: EditText = tool.getView() as EditText
                textView.showSoftInputOnFocus = false
                textView.isCursorVisible = false
                textView.hint = null
            }
            if (tool is CheckmarkTool) {
                (tool as CheckmarkTool).invalidateCheckMarkDrawable(false, true)
                // Radio groups also refresh each child item's drawable. Each child is cast to
                // CheckmarkTool, so every item must be one.
                if (tool is RadiogroupTool) {
                    val child = (tool as RadiogroupTool).radioGroupItems.values
                    for (ch in child) {
                        (ch as CheckmarkTool).invalidateCheckMarkDrawable(false, true)
                    }
                }
            } else {
                tool.getView().background = CheckmarkStateDrawable(stateInfo)
            }

            // Unlike the other three modes, content is hidden here.
            tool.hideContent()
        }
    },

    Simple {
        override fun configureView(tool: BaseTool, context: Context) {
            if (tool.view == null) {
                tool.getView(context)
            }

            val toolView : View = tool.view

            toolView.id = tool.getToolViewResourceId()

            if (tool is TextTool) {
                val textView = toolView as EditText
                textView.showSoftInputOnFocus = true
                textView.isCursorVisible = true
            }

            // Always interactive; only isReadOnly controls the enabled flag, unlike Fillable,
            // which ties all flags to isToolDisabled.
            toolView.isClickable = true
            toolView.isFocusable = true
            toolView.isFocusableInTouchMode = true
            toolView.isEnabled = !tool.isReadOnly()

            val isCheckMarkTool = (tool is CheckmarkTool)

            if (isCheckMarkTool) {
                (tool as CheckmarkTool).invalidateCheckMarkDrawable(false)
            }

            if (tool.isFormula()) {
                toolView.background = null
            }

            // Tools that are not checkmarks, formulas or StickyTool get a resize hint background
            // plus a resize handle foreground.
            if (!isCheckMarkTool && !tool.isFormula() && tool !is StickyTool) {
                toolView.background = tool.getResizeHintDrawable()
                toolView.foreground = tool.createResizeHandle(context)
            }

            tool.showContent()
        }
    },

    ReadOnly {
        override fun configureView(tool: BaseTool, context: Context) {
            if (tool.getView() == null) {
                tool.getView(context)
            }

            val toolView : View = tool.getView()

            toolView.id = tool.getToolViewResourceId()
            // Clickable is left as it was; only the enabled and focus flags are turned off.
            toolView.isEnabled = false
            toolView.isFocusable = false
            toolView.isFocusableInTouchMode = false

            if ((tool is CheckmarkTool)) {
                (tool as CheckmarkTool).invalidateCheckMarkDrawable(true)
            } else {
                // Non-checkmark tools get the fillable background, which the formula check below
                // clears again for formula tools.
                toolView.background = tool.createFillableBackground()
            }

            if (tool is TextTool) {
                val textView: EditText = tool.getView() as EditText
                textView.showSoftInputOnFocus = false
                textView.isCursorVisible = false
            }

            if (tool.isFormula()) {
                toolView.background = null
            }

            tool.showContent()
        }
    };

    /**
     * Each constant implements this; the Context is needed only when the tool's view must be
     * created.
     */
    abstract fun configureView(tool: BaseTool, context: Context)
}
