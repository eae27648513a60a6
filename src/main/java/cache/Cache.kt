/*
 * Lets callers depend on get and put alone; BitmapCache implements it.
 */
package cache

/**
 * A store of values of type [V] under keys of type [K] that may drop values to save memory, so a
 * value put in may later be gone.
 */
interface Cache<V, K> {
    fun get(key: K): V?

    fun put(key: K, value: V)
}
