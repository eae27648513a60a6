/*
 * Represents one displayed page and forwards its tool queries to the owning
 * DocumentToolController. Per-page operations key the controller's toolsOnPage map by id, the
 * source page number. Neighbour navigation runs over the whole document's fillable tools, so next
 * and previous can land on other pages. position is declared outside the constructor, so equals
 * and hashCode ignore it.
 */
package app.document

import android.content.Context
import android.graphics.Bitmap
import com.dratavo.editor.widget.widget.newtool.BaseTool
import editor.tool.ToolType
import sublayer.SublayerView

/**
 * Страница документа. Содержит в себе представление страницы, набор инструментов на этой странице и
 * ссылку на документ.
 *
 * @property id - номер исходной страницы документа.
 * @property page - непосредственное представление страницы в PDF.
 * @property subLayers - подслои, если они применены к этой странице.
 * @property document - ссылка на актуальный [DocumentToolController], из которого может быть получена любая информация
 * о документе, а не только о текущей странице.
 */
data class PdfPage(val id: Int, val page: Bitmap, val subLayers: List<SublayerView>?, val document: DocumentToolController) :
    Comparable<PdfPage> {

    /**
     * Позиция страницы в списке отображаемых страниц.
     */
    var position: Int = 0

    fun getTools(): List<BaseTool>? = document.toolsOnPage[id]

    private fun getNeighbourTools(focusedTool: BaseTool): Pair<BaseTool?, BaseTool?> = document.getNeighbourTools(focusedTool)

    fun getToolsByName(): Map<String, BaseTool> = document.formulasMap

    fun getDocumentTools(): List<BaseTool> = document.tools

    fun indexOfTool(tool: BaseTool): Int = document.indexOfTool(tool)

    fun removeTool(tool: BaseTool) {
        // Removes the tool from the list that the controller's toolsOnPage holds for id; nothing
        // happens if that page has no list.
        document.toolsOnPage[id]?.remove(tool)
    }

    fun getNextTool(focusedTool: BaseTool): BaseTool? = getNeighbourTools(focusedTool).second

    fun getPreviousTool(focusedTool: BaseTool): BaseTool? = getNeighbourTools(focusedTool).first

    fun hasNeighbourTools(currentTool: BaseTool): Pair<Boolean, Boolean> =
        getNeighbourTools(currentTool).let { tools -> Pair(tools.first != null, tools.second != null) }

    /**
     * Steps forward through the document's fillable tools until one is unfilled; null when all the
     * rest are filled.
     */
    fun findNextUnfilledTool(currentTool: BaseTool): BaseTool? {
        var unfilledTool = getNextTool(currentTool)
        while (unfilledTool != null && unfilledTool.isFilled) {
            unfilledTool = getNextTool(unfilledTool)
        }
        return unfilledTool
    }

    fun createTool(currentFillableToolConstructorItem: ToolType, context: Context): BaseTool =
        document.createTool(currentFillableToolConstructorItem, id, context)

    fun addTool(tool: BaseTool, position: Int = -1) {
        document.addTool(tool, position)
    }

    /**
     * Matches the element's localId by equality, unlike the controller's hasLocalId lookup, and
     * gives null when the page has no tools.
     */
    fun getTools(findByLocalId: Long): BaseTool? {
        return getTools()?.firstOrNull { it.properties.element.localId == findByLocalId }
    }

    /**
     * Reverses the natural order: comparing id 2 with id 5 gives a positive result, so sorting
     * puts higher source pages first.
     */
    override fun compareTo(other: PdfPage): Int = other.id.compareTo(id)
}
