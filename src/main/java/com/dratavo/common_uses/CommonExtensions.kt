/*
 * Kotlin entry points to DensityUtils. dpToPx keeps the fraction: 10 dp at density 2.625 gives
 * 26.25, where DensityUtils.dpToPx returns 26. logError writes to the log only and skips
 * Crashlytics.
 */
package com.dratavo.common_uses

import android.content.Context
import android.util.TypedValue

/**
 * This many dp in pixels on the context's screen, unrounded.
 */
fun Int.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)

fun logError(e: Throwable) {
    DensityUtils.logError(e)
}
