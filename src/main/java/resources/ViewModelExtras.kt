/*
 * Typed key-value extras: values stores entries, subclasses define get, and EmptyExtras always
 * returns null.
 */
package resources

abstract class ViewModelExtras {

    val values = mutableMapOf<Key<*>, Any?>()

    interface Key<T>

    object EmptyExtras: ViewModelExtras() {
        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }

    abstract fun <T> get(key: Key<T>): T?
}
