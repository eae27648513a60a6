/*
 * Base for finger-drawn tools. Subclasses supply the three stroke callbacks, and this class only
 * keeps the drawing flag and answers condition checks.
 */
package com.dratavo.editor.widget.widget.newtool;

/**
 * A tool the user draws with a finger: pen, highlight, erase, blackout and line. The overlay's
 * touch handler starts a stroke with touchStart, feeds each move to addEndPoint and ends it with
 * finishDraw; the drawing flag is set for as long as the stroke lasts.
 */
public abstract class ArtTool extends BaseTool {

    /**
     * Plain field that this class never sets itself; callers switch it through setDrawing around a
     * stroke.
     */
    private boolean drawing;

    /**
     * Starts a stroke at (x, y) in an overlay of the given size.
     */
    public abstract void touchStart(float x, float y, int width, int height);

    /**
     * Extends the stroke to (x, y).
     */
    public abstract void addEndPoint(float x, float y);

    /**
     * Ends the stroke at (x, y); false when nothing was drawn and the tool was dropped.
     */
    public abstract boolean finishDraw(float x, float y);

    public boolean isDrawing() {
        return drawing;
    }

    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    /**
     * A drawing counts as set when it is shown and has content.
     */
    @Override
    public boolean getCondition(String condition) {
        // The condition name is ignored: every condition holds once the drawing is visible and has
        // content.
        return isVisible() && hasContent();
    }
}
