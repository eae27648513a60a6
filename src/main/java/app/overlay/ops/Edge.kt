/*
 * Each constant moves a RectF one step away from its side and tests the single side of the rect
 * that faces that edge. Left and Top are tested against zero, and Right and Bottom against the
 * overlay's correctWidth and correctHeight. The order value is carried as given and is not read
 * here.
 */
package app.overlay.ops

import android.graphics.RectF
import app.editor.tools.ToolOverlayView as EditorOverlay

/**
 * Edge of the overlay: [shift] moves a rectangle by its own size plus a gap towards
 * the edge, [isInside] checks that the rectangle has not passed the edge.
 */
enum class Edge(val order: Int) {
    /**
     * Example: a rect spanning 10 to 60 with gap 8 moves by 58 to span -48 to 2, so isInside then
     * returns false.
     */
    Left(4) {
        override fun shift(rectF: RectF, i: Int) {
            val offset = rectF.width() + i
            rectF.left -= offset
            rectF.right -= offset
        }
        override fun isInside(overlayView: EditorOverlay, rectF: RectF) = rectF.left >= 0
    },
    Top(2) {
        override fun shift(rectF: RectF, i: Int) {
            val offset = rectF.height() + i
            rectF.top -= offset
            rectF.bottom -= offset
        }
        override fun isInside(overlayView: EditorOverlay, rectF: RectF) = rectF.top >= 0
    },
    Right(3) {
        override fun shift(rectF: RectF, i: Int) {
            val offset = rectF.width() + i
            rectF.left += offset
            rectF.right += offset
        }
        // The right side may sit exactly on correctWidth and still count as inside.
        override fun isInside(overlayView: EditorOverlay, rectF: RectF) = rectF.right <= overlayView.correctWidth
    },
    Bottom(1) {
        override fun shift(rectF: RectF, i: Int) {
            val offset = rectF.height() + i
            rectF.top += offset
            rectF.bottom += offset
        }
        override fun isInside(overlayView: EditorOverlay, rectF: RectF) = rectF.bottom <= overlayView.correctHeight
    };

    /**
     * The rect is changed in place and nothing is returned, so a caller keeping the old bounds
     * must copy it first.
     */
    abstract fun shift(rectF: RectF, i: Int)
    abstract fun isInside(overlayView: EditorOverlay, rectF: RectF): Boolean
}
