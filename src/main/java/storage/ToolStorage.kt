/*
 * Keeps three in-memory lists behind the instance's lock: the images and signatures last handed
 * in, and tools added afterwards. Every method is synchronized, so callers on several threads see
 * each list whole. The image and signature setters replace their list outright. getTools turns
 * each image into a tool and appends the added tools, and deleteTool prunes by id. reset empties
 * everything and clears the flag, which is volatile and read without the lock.
 */
package storage

import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.protocol.ImageProtocol
import com.dratavo.protocol.Signature
import io.reactivex.Observable

/**
 * GalleryRepositoryImpl's local copy of what the server last sent: the images and the signatures
 * (or initials). It answers for the server while offline and follows local deletions. Tools added
 * from the server's answers are kept next to the images.
 */
class ToolStorage {

    private val images = mutableListOf<ImageProtocol>()
    private val signatures = mutableListOf<Signature>()
    private val addedTools = mutableListOf<BaseTool>()

    /**
     * Set by the repository when the signatures it fetched hold a default one.
     */
    @Volatile
    var isLoading: Boolean = false

    /**
     * True when a default signature is known, so none has to be chosen.
     */
    val isReady: Boolean
        get() = isLoading

    @Synchronized
    fun addImages(protocols: Array<ImageProtocol>) {
        // Clearing first makes each call replace the stored images rather than add to them, and an
        // empty array leaves none.
        images.clear()
        images.addAll(protocols)
    }

    /**
     * The stored images as tools, in the server's order, then the tools added since.
     */
    @Synchronized
    fun getTools(): List<BaseTool> {
        val result = mutableListOf<BaseTool>()
        // ImageTool.build runs for every image on each call, and the list returned is new each
        // time, so changing it leaves the storage as it was.
        images.forEach { result.add(ImageTool.build(it)) }
        result.addAll(addedTools)
        return result
    }

    @Synchronized
    fun addToolFromRest(tool: BaseTool?): Observable<BaseTool> {
        if (tool == null) {
            // A null tool stores nothing and reaches the subscriber as an error.
            return Observable.error(IllegalArgumentException("no tool to add"))
        }
        addedTools.add(tool)
        return Observable.just(tool)
    }

    @Synchronized
    fun storeSignatures(fetched: Array<Signature>) {
        signatures.clear()
        signatures.addAll(fetched)
    }

    @Synchronized
    fun getAllTools(): Array<Signature> = signatures.toTypedArray()

    /**
     * Removes the signature (isSignature) or the image with this id, and any added tool with it.
     * Returns how many of that kind are left.
     */
    @Synchronized
    fun deleteTool(id: String?, isSignature: Boolean): Int {
        // Added tools are pruned by id whichever kind is asked for, and a null id removes only
        // items whose id is null.
        addedTools.removeAll { it.getId() == id }
        return if (isSignature) {
            signatures.removeAll { it.id == id }
            signatures.size
        } else {
            images.removeAll { it.id == id }
            images.size
        }
    }

    @Synchronized
    fun reset() {
        images.clear()
        signatures.clear()
        addedTools.clear()
        isLoading = false
    }
}
