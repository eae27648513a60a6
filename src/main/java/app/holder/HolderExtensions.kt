/*
 * Adds a defaultInstance property to HolderHolder, returning ScaleDetector.getInstance() on each
 * read.
 */
package app.holder

import com.dratavo.editor.widget.pagelayout.ZoomState as ScaleDetector

val HolderHolder.defaultInstance: ScaleDetector get() = ScaleDetector.getInstance()
