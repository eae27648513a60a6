/*
 * Writable extras that start as a copy of another extras object's entries, then read and write the
 * values map by key.
 */
package resources

class MutableViewModelExtras(initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras) : ViewModelExtras() {
    init {
        values.putAll(initialExtras.values)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: ViewModelExtras.Key<T>): T? = values[key] as T?

    fun <T> set(key: ViewModelExtras.Key<T>, value: T) = values.set(key, value)
}
