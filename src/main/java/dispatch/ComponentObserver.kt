/*
 * One callback with no arguments; PagesAdapter calls it once, on its first attached page view, and
 * then drops its reference.
 */
package dispatch

/**
 * Told by a part of the editor screen (the pages, the toolbar) once it has been laid out and is
 * ready, so the screen can tell when all of them are.
 */
interface ComponentObserver {

    fun onComponentReady()
}
