/*
 * Shows each font family name as its own label and passes a tapped name to the listener; a null
 * selectedFont leaves every row unchecked.
 */
package app.picker

/**
 * Lists the font family names; the current family is checked.
 */
class FontPickerAdapter(
    fonts: Array<String>,
    selectedFont: String?,
    private val listener: Listener
) : PickerAdapter<String>(fonts.toList(), selectedFont) {

    fun interface Listener {
        fun onFontSelected(font: String)
    }

    override fun labelOf(item: String): String = item

    override fun onItemPicked(item: String) = listener.onFontSelected(item)
}
