/*
 * Two-call contract: read the open document, and store a page order given as an array of source
 * page numbers.
 */
package repository

import android.content.Context
import app.document.DocumentToolController

/**
 * Where the page screens (RearrangePagesActivity's subclasses) get the open document from, and
 * where the rearrange screen stores the page order the user chose.
 */
interface DocumentRepository {

    fun getDocument(context: Context): DocumentToolController

    /**
     * order[i] is the source page (as DocumentToolController.getSourcePage gives it) now shown at
     * position i.
     */
    fun savePagesOrder(order: IntArray)
}
