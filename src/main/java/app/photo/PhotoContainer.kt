package app.photo

import i7.a_2

/**
 * The Base64 text goes into content and both dimensions into meta, all set once here.
 */
class PhotoContainer(width: Float, height: Float, imageBase64: String) {

    @a_2
    private var meta = ImageSize()

    @a_2
    private var content = ImageContent()

    init {
        content.setImage(imageBase64)
        meta.setWidth(width)
        meta.setHeight(height)
    }
}
