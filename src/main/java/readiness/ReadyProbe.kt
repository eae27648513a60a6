/*
 * One-method readiness check that ToolQueries inherits.
 */
package readiness

/**
 * Tells whether the stored tools have been loaded (and a default one is known).
 */
interface ReadyProbe {

    fun isReady(): Boolean
}
