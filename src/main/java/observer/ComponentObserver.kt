/*
 * Differs from dispatch.ComponentObserver in its method name, onViewAttached; the two are separate
 * types.
 */
package observer

/**
 * Told once when a component's first view has been attached (the toolbar's adapter calls it on
 * its first attached holder, then drops the callback).
 */
interface ComponentObserver {
    fun onViewAttached()
}
