package event.registry

import cf.c1_2
import hf.q_2
import hf.s_2
import yc.a_2

class ListenerRegistry {

    private class ListenerNode(var handler: Function1<*, Unit>) : s_2(), c1_2 {
        override fun dispose() {
            u()
        }
    }

    private val listeners = a_2<Definition<*>, q_2>()

    @Suppress("UNCHECKED_CAST")
    fun <T> dispatch(definition: Definition<T>, data: T) {
        var thrownException: Throwable? = null
        // With no entry for the definition, nothing is called and nothing is thrown.
        val childList = listeners.a(definition)

        if (childList != null) {
            var node = childList.p() as s_2

            // The walk ends when it comes back to the list object itself.
            while (node != childList) {
                // Nodes that are not ListenerNode are skipped.
                if (node is ListenerNode) {
                    try {
                        (node.handler as Function1<T,Unit>)(data)
                    } catch (e: Throwable) {
                        // Every listener still runs; later failures are attached to the first one.
                        thrownException?.addSuppressed(e) ?: run { thrownException = e }
                    }
                }

                node = node.q()
            }
        }

        // The first failure is thrown only after every node has been visited.
        if (thrownException != null) {
            throw thrownException
        }
    }
}
