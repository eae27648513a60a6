package app.editor.toolpanel

/**
 * The item strings, edited in place by the list, plus clear(), called after each edit so the
 * owner can report the changed list.
 */
interface ItemSource {
     val items: MutableList<String>
     fun clear()
}
