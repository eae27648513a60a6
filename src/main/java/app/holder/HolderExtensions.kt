package app.holder

/**
 * Calls ScaleDetector.getInstance() on every read; nothing is cached here.
 */
val HolderHolder.defaultInstance: ScaleDetector get() = ScaleDetector.getInstance()
