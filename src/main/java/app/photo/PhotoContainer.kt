/*
 * Pairs an Expose-marked ImageSize and ImageContent, filled once from the constructor's width,
 * height and base64 string.
 */
package app.photo

import com.google.gson.annotations.Expose

class PhotoContainer(width: Float, height: Float, imageBase64: String) {

    @Expose
    private var meta = ImageSize()

    @Expose
    private var content = ImageContent()

    init {
        content.setImage(imageBase64)
        meta.setWidth(width)
        meta.setHeight(height)
    }
}
