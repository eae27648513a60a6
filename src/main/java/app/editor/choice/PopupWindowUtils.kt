/*
 * Places popups: applyPosition copies a PopupPosition onto a window's attributes, and
 * trackTouchPosition records where a view was pressed so that its click callback receives that
 * screen point.
 */
package app.editor.choice

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager

fun Window?.applyPosition(position: PopupPosition?) {
    if (this == null || position == null) return
    val lp = attributes
    // Integer.MIN_VALUE marks an unset coordinate
    if (position.x != Integer.MIN_VALUE && position.y != Integer.MIN_VALUE) {
        setGravity(position.gravity)
        // Coordinates are applied only as a pair, and a zero or negative value leaves the existing
        // offset in place.
        if (position.y > 0) lp.y = position.y

        if (position.x > 0) lp.x = position.x
    }
    if (position.width > 0) lp.width = position.width

    if (!position.dimBehind) clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}

@SuppressLint("ClickableViewAccessibility")
fun View.trackTouchPosition(action: (Point) -> Unit) {
    val positionOnScreen = Point()
    val viewScreenPosition = IntArray(2)

    setOnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.getLocationOnScreen(viewScreenPosition)

            positionOnScreen.set(
                viewScreenPosition[0] + event.x.toInt(),
                viewScreenPosition[1]
            )
        }
        // Returning false leaves the touch unconsumed, so the click listener still fires. The
        // stored y is the view's top edge, not the row that was touched.
        false
    }

    setOnClickListener {
        action(positionOnScreen)
    }
}
