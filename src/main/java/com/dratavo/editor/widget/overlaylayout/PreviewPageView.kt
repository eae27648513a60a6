package com.dratavo.editor.widget.overlaylayout

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows a page bitmap and measures itself to keep the page's aspect ratio
 * within the available space.
 */
class PreviewPageView : AppCompatImageView {


    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0)

    private var page: Bitmap? = null

    /**
     * The page is fitted inside the spec sizes while keeping its aspect ratio. Only the sizes are
     * read; the measure mode is ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A local copy lets the null check smart-cast the bitmap.
        val page = page
        // With no bitmap yet, the default image view measuring applies.
        if (page == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        var maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        var maxHeight = MeasureSpec.getSize(heightMeasureSpec)

        val aspectRatio = page.width.toFloat() / page.height.toFloat()

        // Example: a 200x100 page (ratio 2) in 400x300 gives 400x200. In 400x150 the height 200 is
        // too big, so it gives 300x150.
        if (page.width > page.height) {
            val result = (maxWidth / aspectRatio).toInt()
            if (result > maxHeight) {
                // If the result is too big, we need to scale down until it fits
                maxWidth = (maxHeight * aspectRatio).toInt()
            } else {
                maxHeight = result
            }
        } else {
            // Example: a 100x200 page (ratio 0.5) in 400x300 gives 150x300.
            val result = (maxHeight * aspectRatio).toInt()
            if (result > maxWidth) {
                // If the result is too big, we need to scale down until it fits
                maxHeight = (maxWidth / aspectRatio).toInt()
            } else {
                maxWidth = result
            }
        }

        setMeasuredDimension(maxWidth, maxHeight)
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // Callers must pass a non-null bitmap. The !! throws only after super has already set the
        // image.
        page = bm!!
    }
}
