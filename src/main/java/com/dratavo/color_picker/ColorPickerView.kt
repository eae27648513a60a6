/*
 * Keeps the colour as one HSV triple: the wheel writes hue and saturation into it, and the seek
 * bar writes brightness. Each user change repaints the swatch and then tells the listener.
 * setColor goes the other way and spreads a colour over the controls without notifying anyone.
 */
package com.dratavo.color_picker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.ColorInt
import com.dratavo.editor2.databinding.ColorPickerViewBinding

/**
 * A colour picker: the hue and saturation wheel ([ColorChangeView]), a brightness bar and a swatch
 * showing the current colour. Every change the user makes is reported through [ColorListener];
 * [setColor] moves the controls without reporting.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface ColorListener {
        fun onColorSelected(@ColorInt color: Int)
    }

    private val binding = ColorPickerViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: ColorListener? = null

    /**
     * Starts at hue 0, saturation 0 and brightness 1, which is white until setColor is called.
     */
    private val hsv = floatArrayOf(0f, 0f, 1f)

    init {
        // Progress runs 0..100, so 50 sets hsv[2] to 0.5.
        binding.brightnessSeekBar.max = BRIGHTNESS_STEPS
        binding.brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips progress set by setColor, which would otherwise be reported as a colour
                // the user chose.
                if (!fromUser) return
                hsv[2] = progress / BRIGHTNESS_STEPS.toFloat()
                onUserChange()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        binding.colorPickerView.listener = object : ColorChangeView.OnColorChangeListener {
            override fun onColorChanged(hue: Float, saturation: Float) {
                hsv[0] = hue
                hsv[1] = saturation
                onUserChange()
            }
        }
        // Paints the swatch with the initial white before any colour is set.
        showColor()
    }

    fun setColorListener(listener: ColorListener?) {
        this.listener = listener
    }

    @ColorInt
    fun getColor(): Int = Color.HSVToColor(hsv)

    fun setColor(@ColorInt color: Int) {
        // Overwrites the shared array in place. Any alpha in color is lost, because HSVToColor
        // later builds an opaque colour.
        Color.colorToHSV(color, hsv)
        binding.colorPickerView.setHueAndSaturation(hsv[0], hsv[1])
        // Rounded only for the bar's position; hsv keeps the exact brightness.
        binding.brightnessSeekBar.progress = Math.round(hsv[2] * BRIGHTNESS_STEPS)
        showColor()
    }

    private fun onUserChange() {
        showColor()
        // Updates the swatch first and then the listener, so a listener that reads the view sees
        // the new colour already shown.
        listener?.onColorSelected(getColor())
    }

    private fun showColor() {
        binding.selectedColor.setCardBackgroundColor(getColor())
    }

    private companion object {
        const val BRIGHTNESS_STEPS = 100
    }
}
