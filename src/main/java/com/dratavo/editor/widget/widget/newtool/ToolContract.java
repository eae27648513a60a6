/*
 * Marker interface declaring no methods or constants.
 */
package com.dratavo.editor.widget.widget.newtool;

public interface ToolContract {
}
