package repository

import android.content.Context
import app.document.DocumentToolController

/**
 * Where the page screens (RearrangePagesActivity's subclasses) get the open document from.
 */
interface DocumentRepository {

    fun getDocument(context: Context): DocumentToolController
}
