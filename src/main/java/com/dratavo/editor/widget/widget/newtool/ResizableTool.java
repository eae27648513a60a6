/*
 * Single-method contract, so placement code can fit any such tool's box without knowing what kind
 * of tool it is.
 */
package com.dratavo.editor.widget.widget.newtool;

/**
 * A tool whose box is sized to its content: signatures (curves, text, image) and images. When
 * such a tool is placed, normalizeSize fits the box to the content's aspect ratio within its
 * current bounds.
 */
public interface ResizableTool {

    void normalizeSize();
}
