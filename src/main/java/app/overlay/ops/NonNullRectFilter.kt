/*
 * Predicate that keeps rectangles which are not null, dropping nulls.
 */
package app.overlay.ops

import android.graphics.RectF

object NonNullRectFilter : (RectF?) -> Boolean {

    override fun invoke(rect: RectF?): Boolean = rect != null
}
