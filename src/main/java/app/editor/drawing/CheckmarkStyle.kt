/*
 * Maps a CheckmarkTool's subType string to an icon index and a drawable resource. It also picks
 * which CheckmarkFactory builds the tool's check-box drawable, from two flags and the tool's own
 * state.
 */
package app.editor.drawing

import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import resources.CheckmarkIcons
import resources2.DrawableResources

/**
 * "o" and "dot" share the square icon. Any subType other than "o", "dot" or "v", including null,
 * falls to the x icon.
 */
private fun CheckmarkTool.resolveStyleIndex(): Int =
    when (properties.subType) {
        "o", "dot" -> CheckmarkIcons.ic_tool_checkmark_square
        "v" -> CheckmarkIcons.ic_tool_checkmark_check
        else -> CheckmarkIcons.ic_tool_checkmark_x
    }

private fun CheckmarkTool.resolveStyleResource(): Int =
    when (properties.subType) {
        "o" -> DrawableResources.checkbox_tool
        "v" -> DrawableResources.check_mark
        "dot" -> DrawableResources.dot
        else -> DrawableResources.wrong_tool
    }

fun CheckmarkTool.getStyleIndex(): Int = resolveStyleIndex()

fun CheckmarkTool.getStyleResource(): Int = resolveStyleResource()

/**
 * The first true branch wins: requiredEnabled beats tintEnabled, which beats a disabled tool. The
 * !tintEnabled test is always true where it is reached. For example, a disabled, fillable tool
 * with both flags false gets AlternateCheckmarkFactory.
 */
fun createFactory(
    tool: CheckmarkTool,
    tintEnabled: Boolean,
    requiredEnabled: Boolean,
): CheckmarkFactory = when {
    requiredEnabled -> SimpleCheckmarkFactory()
    tintEnabled -> FixedCheckmarkFactory()
    tool.isToolDisabled -> AlternateCheckmarkFactory()
    tool.isFillable && !tintEnabled -> FillableCheckmarkFactory()
    else -> DefaultCheckmarkFactory()
}
