package com.dratavo.editor.widget.widget.newtool;

/**
 * Properties of an arrow: a line's properties, the direction kept in the content.
 */
public class ArrowToolProperties extends BrushToolProperties {
}
