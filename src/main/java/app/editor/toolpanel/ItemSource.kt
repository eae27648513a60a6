package app.editor.toolpanel

/**
 * Read-only list of item strings plus a way to empty them.
 */
interface ItemSource {
     val items: List<String>
     fun clear()
}
