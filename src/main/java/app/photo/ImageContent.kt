/*
 * Holds one optional image string, marked with Gson's Expose annotation.
 */
package app.photo

import com.google.gson.annotations.Expose

class ImageContent(){
    @Expose
    private var image: String? = null

    fun setImage(image: String?) {
        this.image = image
    }
}
