package app.photo

import i7.a_2

/**
 * Both dimensions stay null until their setter runs; there are no getters.
 */
class ImageSize(){

    @a_2
    private var height: Float? = null

    @a_2
    private var width: Float? = null

    fun setHeight(height: Float?) {
        this.height = height
    }

    fun setWidth(width: Float?) {
        this.width = width
    }



}
