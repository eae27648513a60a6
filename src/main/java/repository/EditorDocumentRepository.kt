package repository

import android.content.Context
import app.document.DocumentToolController
import com.dratavo.common_uses.CommonUtils
import com.dratavo.editor.EditorToolsHolder
import java.io.File

/**
 * The editor's open document: a controller of its own over the editor's working copy of the PDF
 * (the rearrange screen releases it when done), and the new page order written to the editor's
 * page table.
 */
object EditorDocumentRepository : DocumentRepository {

    override fun getDocument(context: Context): DocumentToolController =
        DocumentToolController(EditorToolsHolder).apply {
            open(File(CommonUtils.getCacheDirectory(context), ".tmp_rt.pdf"))
        }

    override fun savePagesOrder(order: IntArray) {
        val pages = EditorToolsHolder.toolsController.pages
        // Pages not in the order (hidden ones) keep their place after the shown ones.
        EditorToolsHolder.toolsController.pages = (order.map { source -> pages.first { it.source == source } } +
                pages.filter { it.source !in order }).toTypedArray()
    }
}
