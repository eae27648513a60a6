/*
 * Keeps a shared crop scale built from two ratios. setWidthScale stores width/height, and
 * setHeightScale stores imageWidth divided by half of imageHeight, so 800x400 gives 4. getScale
 * multiplies the two ratios and divides by PdfPageRenderer's scale; the product stays 0 until both
 * setters have run. obtain creates the single instance on its first call and returns that same
 * instance afterwards.
 */
package app.crop

import app.pdf.PdfPageRenderer

class ScaleHolder {

    private var widthScale = 0F

    fun setWidthScale(width: Float, height: Float) {
        this.widthScale = width / height
    }

    private var heightScale = 0F

    fun setHeightScale(imageHeight: Int, imageWidth: Int) {
        val width = imageWidth / (imageHeight / 2F)
        this.heightScale = width
    }

    fun getScale(): Float {
        val currentScale = widthScale * heightScale
        return currentScale / PdfPageRenderer.getScale()
    }

    companion object {
        private var instance: ScaleHolder? = null

        @JvmStatic
        fun obtain(): ScaleHolder {
            if (instance == null) {
                instance = ScaleHolder()
            }
            return instance!!
        }
    }
}
