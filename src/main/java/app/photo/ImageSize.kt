/*
 * Holds optional width and height floats, both Expose-marked and set only through the two setters.
 */
package app.photo

import com.google.gson.annotations.Expose

class ImageSize(){

    @Expose
    private var height: Float? = null

    @Expose
    private var width: Float? = null

    fun setHeight(height: Float?) {
        this.height = height
    }

    fun setWidth(width: Float?) {
        this.width = width
    }



}
