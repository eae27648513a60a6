/*
 * Shows each size as its decimal text, e.g. 14 as "14", and passes the tapped size to the
 * listener; toList copies the array first.
 */
package app.picker

/**
 * Lists the font sizes; the current size is checked.
 */
class FontSizePickerAdapter(
    sizes: IntArray,
    selectedSize: Int,
    private val listener: Listener
) : PickerAdapter<Int>(sizes.toList(), selectedSize) {

    fun interface Listener {
        fun onFontSizeSelected(size: Int)
    }

    override fun labelOf(item: Int): String = item.toString()

    override fun onItemPicked(item: Int) = listener.onFontSizeSelected(item)
}
