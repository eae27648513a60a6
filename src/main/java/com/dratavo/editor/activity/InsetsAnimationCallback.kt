package com.dratavo.editor.activity

import android.widget.FrameLayout
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * DISPATCH_MODE_STOP keeps this insets animation from being dispatched on to the layout's
 * children.
 */
private class InsetsAnimationCallback(
        private val layout: FrameLayout,
        private val state: BooleanRef
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom.toFloat()
        // Example: with a 900px keyboard and a 120px system bar, translationY becomes -780. A
        // keyboard shorter than the bar leaves it at 0.
        if (keyboardHeight < insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom) {
            // keep the bottom toolbars to its position
            layout.translationY = 0f
        } else {
            // move the layout by the difference between keyboard height and system bar height
            // such that the content stays just outside the keyboard
            layout.translationY = (-keyboardHeight + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)
        // While state.element is set, the last translation stays after the animation ends.
        if (!state.element) {
            layout.translationY = 0f // reset translation
        }
    }
}
