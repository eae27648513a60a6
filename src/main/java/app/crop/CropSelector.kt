/*
 * Tracks a corner-drag resize of a rectangular crop selection and reports each new rectangle to a
 * SelectionListener. beginCrop hit-tests the touch point against four corner areas and, only on a
 * hit, stores the starting rectangle, view size, size limits and aspect mode. drag then sends each
 * move to the resize routine for the chosen corner, which updates the crop fields from the
 * movement since the last point and passes the result to onCropChanged. Calls are expected in the
 * order beginCrop, drags, reset, because most resize routines read bounds with !! and lastX/lastY
 * carry over between moves.
 */
package app.crop

import android.graphics.RectF

class CropSelector(private val callback: SelectionListener) {

    /**
     * Set only by updateCorners and cleared only by reset; drag does nothing while it is null.
     */
    private var corner: Corner? = null

    /**
     * Previous drag point; (0,0) means no point yet, so the first move after reset only records
     * its position, and a real point at exactly (0,0) is treated the same way.
     */
    private var lastX: Float = 0.0F
    private var lastY: Float = 0.0F

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var aspectRatio: Float = 0.0F
    /**
     * Smallest allowed crop size; with a fixed aspect the shorter side gets MIN_SIZE and the
     * longer side is scaled to keep the ratio.
     */
    private var minWidth: Float = 0.0F
    private var minHeight: Float = 0.0F

    private var cropWidth: Float = 0.0F
    private var cropHeight: Float = 0.0F
    private var cropLeft: Float = 0.0F
    private var cropTop: Float = 0.0F

    /**
     * Rectangle as it was when beginCrop ran; drags do not change it, and its right and bottom
     * edges act as size caps.
     */
    private var bounds: RectF? = null
    private var fixedAspect: Boolean = false

    private var maxWidth: Float = 0.0F
    private var maxHeight: Float = 0.0F

    /**
     * One instance is reused for every onCropChanged call, so a listener that keeps the reference
     * sees it overwritten on the next drag.
     */
    private val tempRect = RectF()


    /**
     * Returns false and stores nothing when the point misses every corner area and no corner is
     * still set; otherwise copies the geometry and limits and returns true.
     */
    fun beginCrop(
        x: Float, y: Float,
        left: Float, top: Float,
        width: Float, height: Float,
        viewWidth: Int, viewHeight: Int,
        fixedAspect: Boolean,
        maxWidth: Float, maxHeight: Float
    ): Boolean {
        updateCorners(x, y, left, top, width, height)

        val c = corner
        if (c == null) return false

        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        this.cropWidth = width
        this.cropHeight = height
        this.cropLeft = left
        this.cropTop = top
        this.fixedAspect = fixedAspect
        this.maxWidth = maxWidth
        this.maxHeight = maxHeight

        // Example: a 200x100 rectangle gives a ratio of 2, so a fixed aspect yields minWidth 40
        // and minHeight 20; a 100x200 rectangle gives 0.5, so minWidth 20 and minHeight 40.
        this.aspectRatio = width / height
        if (fixedAspect) {
            if (aspectRatio > 1f) {
                minWidth = MIN_SIZE * aspectRatio
                minHeight = MIN_SIZE
            } else {
                minWidth = MIN_SIZE
                minHeight = MIN_SIZE / aspectRatio
            }
        } else {
            minWidth = MIN_SIZE
            minHeight = MIN_SIZE
        }

        bounds = RectF(left, top, left + width, top + height)

        return true
    }

    // Picks the corner whose touch area contains the point; later matches win.
    private fun updateCorners(x: Float, y: Float, left: Float, top: Float, width: Float, height: Float) {
        // Each area reaches CORNER_SIZE outside the corner and a quarter of it inside; with left
        // 100 and top 50, the top-left area spans x 80..105 and y 30..55.
        val cornerSize = CORNER_SIZE
        val cornerLeft = RectF(left - cornerSize, top - cornerSize, left + cornerSize / 4, top + cornerSize / 4)
        val cornerRight = RectF(left + width - cornerSize / 4, top - cornerSize, left + width + cornerSize, top + cornerSize / 4)
        val cornerRight2 = RectF(cornerRight.left, top + height - cornerSize / 4, cornerRight.right, top + height + cornerSize)
        val cornerLeft2 = RectF(cornerLeft.left, cornerRight2.top, cornerLeft.right, cornerRight2.bottom)
        if (cornerLeft.contains(x, y)) {
            corner = Corner.TOP_LEFT
        }
        if (cornerRight.contains(x, y)) {
            corner = Corner.TOP_RIGHT
        }
        if (cornerRight2.contains(x, y)) {
            corner = Corner.BOTTOM_RIGHT
        }
        if (cornerLeft2.contains(x, y)) {
            corner = Corner.BOTTOM_LEFT
        }
    }

    fun drag(x: Float, y: Float) {
        val corner = this.corner ?: return
        val dragY = if (fixedAspect) {
            val ratio = x / y
            y * ratio
        } else {
            y
        }
        // Each routine receives absolute coordinates and works out its own delta from lastX/lastY.
        when (corner) {
            Corner.TOP_LEFT -> resizeTopLeft(x, dragY)
            Corner.TOP_RIGHT -> resizeTopRight(x, dragY)
            Corner.BOTTOM_LEFT -> resizeBottomLeft(x, dragY)
            Corner.BOTTOM_RIGHT -> resizeBottomRight(x, dragY)
        }
        if (this.corner != null) {
            tempRect.set(
                cropLeft,
                cropTop,
                cropLeft + cropWidth,
                cropTop + cropHeight
            )
            callback.onCropChanged(tempRect)
        }
    }

    /**
     * Moving left or up grows the crop; the right and bottom edges stay where they are while the
     * left and top edges move.
     */
    private fun resizeTopLeft(x: Float, y: Float) {
        if (lastX != 0.0F || lastY != 0.0F) {
            val deltaX = x - lastX
            val deltaY = y - lastY
            var newWidth = maxOf(minWidth, minOf(cropWidth - deltaX, bounds!!.right))
            var newHeight = maxOf(minHeight, minOf(cropHeight - deltaY, bounds!!.bottom))
            if (fixedAspect) {
                newWidth = maxOf(minWidth, minOf(clampHeight(cropWidth - deltaX), bounds!!.right))
                newHeight = maxOf(minHeight, minOf(clampWidth(newWidth / aspectRatio), bounds!!.bottom))
            }
            val top = cropTop
            // The top edge rises by the height gained; with top 50, height 100 and new height 120,
            // newTop is 30, floored at 0.
            val newTop = maxOf(0F, minOf(top - (minOf(newHeight, maxHeight) - cropHeight), bounds!!.bottom - minHeight))

            val newHeight2 = minOf(newHeight, maxHeight)
            val newWidth2 = minOf(newWidth, maxWidth)
            if (isValidCrop(newHeight2, newWidth2)) {
                // Shifts left by the width change so the right edge stays in place, unless that
                // would go past 0.
                cropLeft = maxOf(0F, cropLeft + cropWidth - newWidth2)
                cropWidth = newWidth2
                cropTop = newTop
                cropHeight = newHeight2
            }
        }
        lastX = x
        lastY = y
    }

    /**
     * Keeps the top-left corner fixed and grows with the movement; the size is capped by the room
     * left in the view, so with cropLeft 100 and viewWidth 500 a width of 450 becomes 400.
     */
    private fun resizeBottomRight(x: Float, y: Float) {
        if (lastX != 0.0F || lastY != 0.0F) {
            val deltaY = y - lastY
            val deltaX = x - lastX
            var newWidth = cropWidth + deltaX
            var newHeight = cropHeight + deltaY
            if (fixedAspect) {
                newHeight = clampWidth(cropHeight + deltaY)

                newWidth = clampHeight(newHeight * aspectRatio)
            }

            val newHeight2 = minOf(newHeight, maxHeight)
            val newWidth2 = minOf(newWidth, maxWidth)

            val newWidth3 = minOf(newWidth2, viewWidth - cropLeft)
            val newHeight3 = minOf(newHeight2, viewHeight - cropTop)
            val newWidth4 = maxOf(newWidth3, minWidth)
            val newHeight4 = maxOf(newHeight3, minHeight)

            // Whether to commit depends on the width and height before the minimum clamp.
            if (cropWidth != newWidth3 || cropHeight != newHeight3) {
                cropHeight = newHeight4
                cropWidth = newWidth4
            }
        }
        lastX = x
        lastY = y
    }

    /**
     * Grows to the right and upward, so width is capped by the room to the right of cropLeft and
     * the top edge moves by the height change.
     */
    private fun resizeTopRight(x: Float, y: Float) {
        if (lastX != 0.0F || lastY != 0.0F) {
            val deltaY = y - lastY
            val deltaX = x - lastX

            var newWidth = cropWidth + deltaX
            var newHeight = cropHeight - deltaY
            if (fixedAspect) {
                newWidth = minOf(cropWidth + deltaX, viewWidth - cropLeft)
                newWidth = maxOf(newWidth, minWidth)

                // Height follows from the width; with ratio 2 and width 300 this gives 150 before
                // the caps.
                newHeight = minOf(clampWidth(newWidth / aspectRatio), bounds!!.bottom)
                newHeight = maxOf(newHeight, minHeight)

                val newHeight2 = minOf(newHeight, maxHeight)
                val newWidth2 = minOf(newWidth, maxWidth)

                val newTop = maxOf(0F, minOf(cropTop - (newHeight2 - cropHeight), bounds!!.bottom - minHeight))
                if (isValidCrop(newHeight2, newWidth2)) {
                    cropTop = newTop
                    cropHeight = newHeight2
                    cropWidth = newWidth2
                }
            } else {
                newWidth = maxOf(minOf(newWidth, viewWidth - cropLeft), minWidth)
                newHeight = maxOf(minHeight, minOf(newHeight, bounds!!.bottom))

                val newHeight3 = minOf(newHeight, maxHeight)
                val newWidth3 = minOf(newWidth, maxWidth)

                val newTop = maxOf(0F, minOf(cropTop - (newHeight3 - cropHeight), bounds!!.bottom - minHeight))
                if (isValidCrop(newHeight3, newWidth3)) {
                    cropTop = newTop
                    cropHeight = newHeight3
                    cropWidth = newWidth3
                }
            }
        }
        lastX = x
        lastY = y
    }

    /**
     * With a fixed aspect both sides must change for a commit; in free mode a change to either
     * side is enough.
     */
    private fun isValidCrop(height: Float, width: Float) = if (fixedAspect) {
        height != cropHeight && width != cropWidth
    } else {
        height != cropHeight || width != cropWidth
    }

    /**
     * For a positive ratio this caps the width at the view width, so 600 in a 500-wide view
     * becomes 500.
     */
    private fun clampHeight(width: Float) = if (aspectRatio > 0) {
        minOf(width, viewWidth.toFloat())
    } else {
        if (cropHeight < viewHeight || width < cropWidth) {
            width
        } else {
            cropHeight * aspectRatio
        }
    }

    /**
     * For a non-negative ratio the height passes through unless the crop already fills the view
     * width and is growing; then it is derived from the width, so width 500 and ratio 2 give 250.
     */
    private fun clampWidth(height: Float) = if (aspectRatio < 0) {
        minOf(height, viewHeight.toFloat())
    } else {
        if (cropWidth < viewWidth || height < cropHeight) {
            height
        } else {
            cropWidth / aspectRatio
        }
    }

    /**
     * Keeps the top and right edges fixed and grows as the point moves left or down.
     */
    private fun resizeBottomLeft(x: Float, y: Float) {
        if (lastX != 0.0F || lastY != 0.0F) {
            val deltaX = x - lastX
            val deltaY = y - lastY
            val right = bounds!!.right
            // Candidate left edge, kept between 0 and minWidth short of the right edge; only the
            // fixed-aspect branch uses it, taking width as right minus newLeft.
            var newLeft = minOf(maxOf(0F, cropLeft + deltaX), right - minWidth)
            var newWidth = maxOf(minWidth, minOf(cropWidth - deltaX, bounds!!.right))
            // The bottom edge stops at the bottom of the view; with viewHeight 800 and a top edge
            // at 300, height is capped at 500.
            var newHeight = minOf(viewHeight - bounds!!.top, maxOf(cropHeight + deltaY, minHeight))
            if (fixedAspect) {
                newWidth = maxOf(minWidth, minOf(clampHeight(right - newLeft), bounds!!.right))
                newHeight = minOf(viewHeight - bounds!!.top, maxOf(clampWidth(newWidth / aspectRatio), minHeight))
            }
            newHeight = minOf(newHeight, maxHeight)
            newWidth = minOf(newWidth, maxWidth)
            if (isValidCrop(newHeight, newWidth)) {
                cropLeft = maxOf(0F, cropLeft + cropWidth - newWidth)
                cropHeight = newHeight
                cropWidth = newWidth
            }
        }
        lastX = x
        lastY = y
    }

    /**
     * Zeroing both last coordinates makes the next drag only record its starting point.
     */
    fun reset() {
        lastY = 0.0F
        lastX = lastY
        corner = null
        callback.onCropReset()
    }

    enum class Corner {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    interface SelectionListener {
        fun onCropChanged(rect: RectF)
        fun onCropReset()
    }

    companion object {
        /**
         * Half-size of each corner touch area, and the shortest side allowed.
         */
        private const val CORNER_SIZE = 20.0F
        private const val MIN_SIZE = 20.0F
    }

}
