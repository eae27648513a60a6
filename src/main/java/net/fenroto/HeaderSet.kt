/*
 * Header collection type, a string multimap, with RadioTemplate.DEFAULT as its default.
 */
package net.fenroto

import net.util.StringMultiMap

interface HeaderSet : StringMultiMap {
    companion object {
        val default: HeaderSet = RadioTemplate.DEFAULT
    }
}
