/*
 * Lists eight edge and corner positions plus MOVE.
 */
package app.editor.state;

public enum HandlePosition {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    MOVE
}
