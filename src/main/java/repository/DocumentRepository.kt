package repository

import android.content.Context
import app.document.DocumentToolController

/**
 * Where the page screens (RearrangePagesActivity's subclasses) get the open document from.
 */
interface DocumentRepository {

    fun getDocument(context: Context): DocumentToolController

    /**
     * Stores the document's new page order: the source page of each place, first place first.
     */
    fun savePagesOrder(order: IntArray)
}
