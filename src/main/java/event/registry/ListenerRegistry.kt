/*
 * Keeps, for each event definition, an ordered list of handlers and calls them when an event of
 * that definition is dispatched. subscribe appends a ListenerNode to the definition's list,
 * creating the list on first use, and returns the node itself as the handle whose dispose unlinks
 * it. dispatch walks the list from the head, calls each handler in turn and rethrows the first
 * failure only after the walk ends.
 */
package event.registry

import kotlinx.coroutines.DisposableHandle
import io.ktor.util.internal.LockFreeLinkedListHead
import io.ktor.util.internal.LockFreeLinkedListNode
import io.ktor.util.collections.CopyOnWriteHashMap
import io.ktor.utils.io.InternalAPI

@OptIn(InternalAPI::class)
class ListenerRegistry {

    /**
     * The handler is stored with its type erased, so dispatch must cast it back to the
     * definition's T before calling it.
     */
    private class ListenerNode(var handler: Function1<*, Unit>) : LockFreeLinkedListNode(), DisposableHandle {
        override fun dispose() {
            remove()
        }
    }

    /**
     * Maps each definition to the head of its listener list; a definition no one subscribed to has
     * no entry.
     */
    private val listeners = CopyOnWriteHashMap<Definition<*>, LockFreeLinkedListHead>()

    /**
     * Adds the handler for the definition's events, after those already there; disposing the
     * returned handle removes it.
     */
    fun <T> subscribe(definition: Definition<T>, handler: (T) -> Unit): DisposableHandle {
        val node = ListenerNode(handler)
        listeners.computeIfAbsent(definition) { LockFreeLinkedListHead() }.addLast(node)
        return node
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> dispatch(definition: Definition<T>, data: T) {
        var thrownException: Throwable? = null
        val childList = listeners.get(definition)

        if (childList != null) {
            // The list is circular with the head as its end marker, so the walk starts at the
            // head's successor and stops on returning to the head.
            var node = childList.next as LockFreeLinkedListNode

            while (node != childList) {
                // Only ListenerNode entries carry a handler; any other node met while walking is
                // passed over.
                if (node is ListenerNode) {
                    try {
                        (node.handler as Function1<T,Unit>)(data)
                    } catch (e: Throwable) {
                        // Every listener still runs; later failures are attached to the first one.
                        thrownException?.addSuppressed(e) ?: run { thrownException = e }
                    }
                }

                node = node.nextNode
            }
        }

        // Rethrown only after every handler has run, so one failing handler does not stop the
        // rest.
        if (thrownException != null) {
            throw thrownException
        }
    }
}
