package app.photo

import i7.a_2

/**
 * The image text stays null until setImage runs; there is no getter.
 */
class ImageContent(){
    @a_2
    private var image: String? = null

    fun setImage(image: String?) {
        this.image = image
    }
}
