/*
 * Gives the editor the document's pages and fillable tools by delegating to a ToolRepository and a
 * lazily created PageCache. A page is addressed in two ways. The first is its display index, which
 * the repository's toolGroups map to a source page of the opened file. The second is that source
 * page itself, which keys bitmaps, sub-layer rules and per-page tool lists. open passes the file
 * to the page cache and releaseResources closes its renderer. Tool queries walk the repository's
 * tool list in its own order, so fillable navigation and the DocumentData counts follow that
 * order.
 */
package app.document

import android.content.Context
import android.text.TextUtils
import app.controller.ToolRepository
import app.editor.choice.isFormulaOrDisabled
import app.model.Validator
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import editor.tool.ToolType
import fillstate.DocumentData
import sublayer.SublayerView
import java.io.File

class DocumentToolController constructor(private val documentDataLayerRepository: ToolRepository) {

    /**
     * Created on first access; open, page bitmaps and the fallback page count all go through this
     * one instance.
     */
    private val pageCache by lazy { PageCache() }

    /**
     * Linear scan that returns the first tool with this name; tools whose name is null or empty
     * never match, even when name is empty.
     */
    private fun findToolByName(name: String): BaseTool? {
        tools.forEach {
            if (!TextUtils.isEmpty(it.name) && it.name == name) {
                return it
            }
        }
        return null
    }

    fun releaseResources() {
        pageCache.release()
    }

    fun open(file: File) {
        pageCache.open(file)
    }

    /**
     * Без описания страниц берётся число страниц открытого файла, иначе число видимых страниц.
     */
    val pageCount: Int
        get() {
            val pages = documentDataLayerRepository.toolGroups
            return if (pages.isNullOrEmpty()) {
                pageCache.pageCount
            } else {
                // Hidden groups are left out of the count, e.g. five groups with one invisible
                // give 4.
                documentDataLayerRepository.toolGroups.filter { it.visible }.size
            }
        }

    /**
     * Looks up sub-layer rules by source page, not display index, and returns a new mutable copy,
     * or null when that page has none.
     */
    private fun getSubLayers(pageIndex: Int): List<SublayerView>? =
        documentDataLayerRepository.pageRules[getSourcePage(pageIndex)]?.toMutableList()

    fun getPage(position: Int): PdfPage {
        val source = getSourcePage(position)
        // Both the id and the bitmap use the source page, so a reordered page shows its own image
        // and bitmaps are cached by source number.
        return PdfPage(source, pageCache.getPageBitmap(source), getSubLayers(position), this)
    }

    fun getPageRange(start: Int, size: Int): List<PdfPage> {
        // The end is clamped to pageCount: start 3 and size 5 with 6 pages give positions 3, 4 and
        // 5; a start at or past the end yields an empty list.
        var end = size.plus(start)
        if (end > pageCount) {
            end = pageCount
        }
        val arrayList: MutableList<PdfPage> = mutableListOf()
        for (position in start until end) {
            arrayList.add(getPage(position))
        }
        return arrayList
    }

    /**
     * Without tool groups the display index is the source page; otherwise the group at that index
     * supplies it, and an index out of range is logged and falls back to the index itself.
     */
    fun getSourcePage(pageIndex: Int): Int {
        var startPage = pageIndex
        val pages = documentDataLayerRepository.toolGroups
        if (pages.isNotEmpty()) {
            try {
                startPage = documentDataLayerRepository.toolGroups[pageIndex].source
            } catch (e: Exception) {
                DensityUtils.logException(e)
            }
        }
        return startPage
    }

    /**
     * Индекс страницы с исходной страницей [sourcePage]; если такой нет, возвращается сам [sourcePage].
     */
    fun getPageIndex(sourcePage: Int): Int {
        val pages = documentDataLayerRepository.toolGroups
        if (pages.isEmpty()) {
            return sourcePage
        }
        val pagesCount = documentDataLayerRepository.toolGroups.size
        // Linear search that returns the first display index whose group points at sourcePage,
        // e.g. groups with sources [2, 0, 1] map source 0 to index 1.
        for (index in 0 until pagesCount) {
            if (documentDataLayerRepository.toolGroups[index].source == sourcePage) {
                return index
            }
        }
        return sourcePage
    }

    /**
     * Position of the tool within its own page's list, keyed by tool.pageId; -1 when that page has
     * no list or the tool is not in it.
     */
    fun indexOfTool(tool: BaseTool): Int = documentDataLayerRepository.toolsByPage[tool.pageId]?.indexOf(tool) ?: -1

    /**
     * Takes a display index and converts it to a source page before searching.
     */
    fun findToolByLocalIdOnPage(localId: Long, pageIndex: Int): BaseTool? =
        findToolByLocalId(localId, getSourcePage(pageIndex))

    fun findToolByLocalId(localId: Long, pageId: Int): BaseTool? =
        if (localId < 0) {
            null
        } else {
            documentDataLayerRepository.toolsByPage[pageId]?.firstOrNull { it.properties.element?.hasLocalId(localId) == true }
        }

    fun copyTool(tool: BaseTool): BaseTool = documentDataLayerRepository.replaceTool(tool)

    /**
     * Создаёт новый [BaseTool] из [ToolType] для страницы [pageId].
     */
    fun createTool(item: ToolType, pageId: Int, context: Context): BaseTool =
        item.createTool(documentDataLayerRepository.createFieldWidget(item.toolName, context), pageId)

    fun addTool(tool: BaseTool, position: Int) {
        documentDataLayerRepository.addToolAt(tool, position)
    }

    fun deleteTool(tool: BaseTool?) {
        documentDataLayerRepository.removeTool(tool)
    }

    val tools: List<BaseTool>
        get() = documentDataLayerRepository.tools

    val fillableTools: List<BaseTool>
        get() = documentDataLayerRepository.tools.filter { it.isFillable && it.isConditionRight && !it.isFormulaOrDisabled() }

    val toolsOnPage: Map<Int, MutableList<BaseTool>>
        get() = documentDataLayerRepository.toolsByPage

    fun getNeighbourTools(currentTool: BaseTool): Pair<BaseTool?, BaseTool?> {
        val tools = fillableTools
        // For fillable tools [a, b, c], current b gives (a, c) and the missing side is null at
        // either end; a tool not in the list gives index -1, so next becomes the first fillable
        // tool and previous is null.
        val currentToolIndex = tools.indexOf(currentTool)

        val nextTool = if (currentToolIndex + 1 < tools.size) {
            fillableTools[currentToolIndex + 1]
        } else {
            null
        }

        val previousTool = if (currentToolIndex - 1 >= 0) {
            fillableTools[currentToolIndex - 1]
        } else {
            null
        }

        return Pair(previousTool, nextTool)
    }

    val formulasMap: Map<String, BaseTool>
        get() = documentDataLayerRepository.toolsByName

    /**
     * Null when every fillable tool is filled or there are none.
     */
    fun getFirstUnfilledTool(): BaseTool? = fillableTools.firstOrNull { !it.isFilled }

    val documentData: DocumentData
        get() {
            // Keyed by radio group name; the value is the filled state of the first tool seen in
            // that group.
            val radioGroupByStateCount: MutableMap<String, Boolean> = HashMap()
            var requiredFillToolCount: Int
            var unrequiredFillToolCount = 0
            var requiredToolCount: Int
            var allFillableTools: MutableList<BaseTool?>
            // Disabled tools are dropped first; of the rest, only fillable tools whose condition
            // holds are counted.
            val fillableTools = tools.filterNot(BaseTool::isToolDisabled)

            // All three counters start at zero.
            requiredFillToolCount = unrequiredFillToolCount
            requiredToolCount = requiredFillToolCount
            allFillableTools = ArrayList()

            fillableTools.forEach { fillable ->
                if (fillable.isFillable && fillable.isConditionRight) {
                    allFillableTools.add(fillable)
                    if (fillable.type == "radio") {
                        // A tool typed "radio" must be a CheckmarkTool, otherwise this cast throws
                        // ClassCastException.
                        val radioTool = fillable as CheckmarkTool
                        val radioGroupByState = radioTool.radiogroup
                        // A radio tool with a null or empty group falls through to the ordinary
                        // per-tool counting below.
                        if (!radioGroupByState.isNullOrEmpty()) {
                            // a radio group is counted once, by its first tool
                            if (radioGroupByStateCount.containsKey(radioGroupByState)) {
                                // Later tools of a group already seen are still in
                                // allFillableTools but add nothing to the counters.
                                return@forEach
                            }
                            // The group's state comes only from its first tool: for group A with
                            // required a1 unfilled and a2 filled, requiredFill and required both
                            // become 1, and a2 is skipped.
                            fillable.isFilled.let {
                                radioGroupByStateCount[radioGroupByState] = it
                                if (!it) {
                                    if (radioTool.isRequired) {
                                        requiredFillToolCount++
                                    } else {
                                        unrequiredFillToolCount++
                                    }
                                }
                            }
                            if (radioTool.isRequired) {
                                requiredToolCount++
                            }
                            // Skips the ordinary counting below so a grouped radio is not counted
                            // twice.
                            return@forEach
                        }
                    }
                    // An unfilled tool goes to the required or optional unfilled count, while
                    // requiredToolCount counts required tools whatever their state.
                    if (!fillable.isFilled) {
                        if (fillable.isRequired) {
                            requiredFillToolCount++
                        } else {
                            unrequiredFillToolCount++
                        }
                    }
                    if (fillable.isRequired) {
                        requiredToolCount++
                    }
                }
            }
            return DocumentData(allFillableTools, radioGroupByStateCount, requiredFillToolCount, unrequiredFillToolCount, requiredToolCount)
        }

    fun getValidatorById(validatorId: String): Validator = documentDataLayerRepository.findField(validatorId)

    fun getValidatorsByCategory(validatorCategory: String): List<Validator> = documentDataLayerRepository.findFieldsByName(validatorCategory)

    val formulaValidators: List<Validator>
        get() = documentDataLayerRepository.fieldList

    fun isFormulaVariableValid(name: String): Boolean = documentDataLayerRepository.validateFormulaVariable(name)

    fun canUseToolName(tool: BaseTool, name: String): Boolean = documentDataLayerRepository.isToolValueValid(tool, name)

    /**
     * Keeps the order of names; names with no tool are skipped, and a repeated name adds the same
     * tool twice.
     */
    fun getToolsByNames(names: List<String>): List<BaseTool> =
        mutableListOf<BaseTool>().apply {
            names.forEach {
                val searchedTool = findToolByName(it)
                if (searchedTool != null) {
                    add(searchedTool)
                }
            }
        }

    /**
     * Keyed by the tool's own name, so repeated names collapse into one entry.
     */
    fun getToolsMapByNames(names: List<String>): Map<String, BaseTool> =
        mutableMapOf<String, BaseTool>().apply {
            names.forEach {
                val searchedTool = findToolByName(it)
                if (searchedTool != null) {
                    put(searchedTool.name, searchedTool)
                }
            }
        }
}
