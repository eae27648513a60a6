/*
 * Implementers supply getAll, names and isEmpty; get and contains are built on getAll, so both
 * always agree with it.
 */
package net.util

/**
 * Names mapped to lists of string values, as HTTP headers are.
 */
interface StringMultiMap {
    /** Whether names are compared without regard to case. */
    val caseInsensitiveName: Boolean

    /** All values stored under [name], or null when there are none. */
    fun getAll(name: String): List<String>?

    /** Every stored name. */
    fun names(): Set<String>

    fun isEmpty(): Boolean

    /** The first value stored under [name]. */
    operator fun get(name: String): String? = getAll(name)?.firstOrNull()

    /**
     * A name stored with an empty list still counts as contained, while get returns null for it.
     */
    operator fun contains(name: String): Boolean = getAll(name) != null
}
