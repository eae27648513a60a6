/*
 * A WebView that tells an optional listener when scrolling brings the view within a set pixel
 * distance of the content's end. configureBottomListener sets both the listener and the distance,
 * and onScrollChanged checks the position on every scroll before passing the event on to WebView.
 */
package com.dratavo.singleform.terms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

class TermsWebView : WebView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var onBottomReachedListener: OnBottomReachedListener? = null
    private var bottomOffset: Int = 0

    // Notifies the listener while the content is scrolled within bottomOffset pixels of its end.
    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Example: scrollY 900, height 1000 and range 1920 leave 20 pixels, so an offset of 20
        // fires the listener; the default offset of 0 fires only at the very end.
        val scrollViewMeasuredHeight = scrollY + height
        val scrollViewVerticalRange = computeVerticalScrollRange()
        val isReachedEndOfScrollview =
            (scrollViewVerticalRange - scrollViewMeasuredHeight) <= bottomOffset
        if (isReachedEndOfScrollview) {
            onBottomReachedListener?.onBottomReached(this)
        }
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    interface OnBottomReachedListener {
        fun onBottomReached(v: View)
    }

    fun configureBottomListener(listener: OnBottomReachedListener?, offset: Int) {
        onBottomReachedListener = listener
        bottomOffset = offset
    }
}
