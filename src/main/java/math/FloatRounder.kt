/*
 * Halves round toward positive infinity: 2.5f gives 3, but -2.5f gives -2.
 */
package math

/**
 * Rounds sizes computed in floating point to whole pixels (half way rounds up).
 */
object FloatRounder {
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
