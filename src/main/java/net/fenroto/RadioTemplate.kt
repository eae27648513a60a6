/*
 * The private constructor leaves DEFAULT as the one instance; every lookup returns null and names
 * is empty, whatever name is asked for.
 */
package net.fenroto

/**
 * A header set that holds no headers.
 */
class RadioTemplate private constructor() : HeaderSet {
    override val caseInsensitiveName: Boolean get() = true

    override fun getAll(name: String): List<String>? = null

    override fun names(): Set<String> = emptySet()

    override fun isEmpty(): Boolean = true

    override fun toString(): String = "Headers []"

    companion object {
        @JvmField
        val DEFAULT: HeaderSet = RadioTemplate()
    }
}
