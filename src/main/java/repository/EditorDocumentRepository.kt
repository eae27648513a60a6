/*
 * Opens a fresh DocumentToolController over a cached PDF on each getDocument call. savePagesOrder
 * turns a chosen page order into a relinked page chain, a rearrange config and two cache records.
 * It changes the shared EditorToolsHolder page objects in place and applies the new pages tool to
 * the live controllers. It then writes both records on the db scheduler without waiting for them.
 */
package repository

import android.content.Context
import app.common.CustomSchedulers
import app.document.DocumentToolController
import app.editor.project.OperationEntity
import app.model.PatchedTool
import com.dratavo.common_uses.CommonUtils
import com.dratavo.editor.EditorToolsHolder
import com.google.gson.Gson
import java.io.File

/**
 * The editor's open document (of the editor's user and project): a controller of its own over the
 * editor's working copy of the PDF (the rearrange screen releases it when done), and the new page
 * order recorded by the project's pages tool.
 */
class EditorDocumentRepository(
    private val context: Context,
    private val userId: String,
    private val projectId: String
) : DocumentRepository {

    /**
     * Each call builds and opens a new controller, so callers get separate instances over the same
     * file. The Context passed to this call, not the constructor's, picks the cache directory.
     */
    override fun getDocument(context: Context): DocumentToolController =
        DocumentToolController(EditorToolsHolder).apply {
            open(File(CommonUtils.getCacheDirectory(context), ".tmp_rt.pdf"))
        }

    /**
     * The pages tool's operation chains the pages in the new order (sent to the server on sync; not
     * the initial one); its pages cache lists them, applied here as the editor's page table and
     * read back when the project opens. Both go to the project's Room cache.
     */
    override fun savePagesOrder(order: IntArray) {
        // A source in order with no matching page makes first throw NoSuchElementException. A
        // repeated source puts the same page object into the chain twice.
        val pages = EditorToolsHolder.toolsController.pages
        // Pages not in the order (hidden ones) keep their place after the shown ones.
        val ordered = order.map { source -> pages.first { it.source == source } } + pages.filter { it.source !in order }
        // Relinks the chain: each page points to the next page's uuid, and the last page's next
        // becomes null. Example: order [2, 0] over sources 0, 1, 2 gives 2 → 0 → 1, with 1 last
        // because it is not in order.
        ordered.forEachIndexed { i, page -> page.next = ordered.getOrNull(i + 1)?.pageUuid }
        // The config is sized by all pages, shown and hidden alike.
        val config = EditorToolsHolder.rearrangeController.getOrCreateConfig(pages.size).apply {
            // ordered.first() throws NoSuchElementException when there are no pages at all.
            firstPageUuid = ordered.first().pageUuid
            // Keyed with !!, so a page whose pageUuid is null throws NullPointerException here.
            this.pages = ordered.associateByTo(HashMap()) { it.pageUuid!! }
        }
        // Built after the config holds the new chain, so the operation carries this order.
        val operation = EditorToolsHolder.rearrangeController.buildOperation(config)
        (operation.properties as PatchedTool).initial = false
        val tool = EditorToolsHolder.rearrangeController.toPagesTool().apply { properties.pages = ordered.toTypedArray() }
        // The first record holds the pages tool's string form, keyed by its element's localId.
        val pagesCache = OperationEntity(userId, projectId, tool.toString(), tool.properties.element.localId)
        // Applied in memory before the write is even scheduled. A write error is only printed and
        // does not undo this.
        EditorToolsHolder.rearrangeController.apply(pagesCache, EditorToolsHolder.toolsController, EditorToolsHolder.documentController)
        // subscribeOn moves the write to the db scheduler and the method returns at once.
        EditorToolsHolder.getCache(context)
            .addOperations(listOf(pagesCache, OperationEntity(userId, projectId, Gson().toJson(operation), operation.id.localId)))
            .subscribeOn(CustomSchedulers.db)
            .subscribe({}, Throwable::printStackTrace)
    }
}
