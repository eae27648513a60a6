/*
 * Keeps the ordered page, document and source lists for a pages-v2 tool and converts between them
 * and the serialized forms used in operations. State comes from one of three paths: createConfig
 * builds fresh pages when getOrCreateConfig finds no config, apply replaces all three lists from a
 * stored OperationEntity, and applyOperation rebuilds them from a whole-config patch by walking
 * linked uuids. After apply or applyOperation the first source's url and version are pushed to the
 * DocumentState. toPagesTool and buildOperation turn the current state back into a tool or an add
 * operation.
 */
package app.controller

import com.google.gson.annotations.Expose
import app.editor.project.OperationEntity
import app.model.ElementId
import app.model.PatchedTool
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dratavo.common_uses.tools.Operation
import com.dratavo.editor.widget.widget.newtool.ActionEvent
import com.dratavo.editor.widget.widget.newtool.PagesV2Properties
import com.dratavo.editor.widget.widget.newtool.PagesV2Tool
import com.dratavo.editor.widget.widget.newtool.ToolUtils.DocumentRef
import com.dratavo.editor.widget.widget.newtool.ToolUtils.FileStatus
import com.dratavo.editor.widget.widget.newtool.ToolUtils.PageInfo
import com.dratavo.editor.widget.widget.newtool.ToolUtils.PatchOperation as PatchEntry
import java.util.UUID

class PagesController {

    companion object {
        private const val TOOLS_TOOL_GROUP = "tools"
        private const val PAGES_V2_TOOL_TYPE = "rearrange_v2"
    }

    /**
     * Gson shape of a whole pages configuration: maps keyed by uuid plus the uuids where the
     * document and page chains start, with each entry's next field naming the following uuid.
     */
    class PagesConfig {
        @Expose
        var sources: HashMap<String, FileStatus>? = null

        @Expose
        var documents: HashMap<String, DocumentRef>? = null

        @Expose
        var pages: HashMap<String, PageInfo>? = null

        @Expose
        var firstDocumentUuid: String? = null

        @Expose
        var firstPageUuid: String? = null
    }

    /**
     * Set by restoreFromPatch when the patch carries pages, or by getOrCreateConfig when it
     * creates a config.
     */
    private var config: PagesConfig?
    private var pages: MutableList<PageInfo>
    private var documents: MutableList<DocumentRef>
    private var sources: MutableList<FileStatus>
    private val gson: Gson

    constructor() {
        gson = Gson()
        config = null
        pages = mutableListOf()
        documents = mutableListOf()
        sources = mutableListOf()
    }

    fun hasConfig(): Boolean {
        return config != null
    }

    private fun getFirstSource(): FileStatus? {
        return sources.firstOrNull()
    }

    private fun getFirstDocument(): DocumentRef? {
        return documents.firstOrNull()
    }

    fun getPages(): Array<PageInfo> {
        return pages.toTypedArray()
    }

    /**
     * Returns the uuid of the first page whose source index equals value, or null when none does.
     */
    fun getPageUuid(value: Int): String? {
        return pages.find { it.source == value }?.pageUuid
    }

    fun getPageSource(pageUuid: String): Int? {
        return pages.find { it.pageUuid == pageUuid }?.source
    }

    fun isEnabled(): Boolean {
        return pages.isNotEmpty()
    }

    /**
     * Builds a tool from arrays copied out of the current lists; config is not consulted, so the
     * tool reflects whatever apply, applyOperation or createConfig last loaded.
     */
    fun toPagesTool(): PagesV2Tool {
        val pagesProperties = PagesV2Properties()
        pagesProperties.pages = pages.toTypedArray()
        pagesProperties.sources = sources.toTypedArray()
        pagesProperties.documents = documents.toTypedArray()
        pagesProperties.group = TOOLS_TOOL_GROUP
        pagesProperties.type = PAGES_V2_TOOL_TYPE
        pagesProperties.element = ElementId(0L).apply {
            localId = 10000L
        }
        pagesProperties.initial = true
        return PagesV2Tool(pagesProperties)
    }

    /**
     * Gives each of sourceCount pages a random uuid and chains them through next in index order,
     * so 3 sources give pages with source 0, 1, 2 and a null next on the last. Every page points
     * at the first document's uuid, or null when no document is loaded. sourceCount must be at
     * least 1 because pageUuids[0] is read, and the new pages are also appended to the pages list.
     */
    private fun createConfig(sourceCount: Int): PagesConfig {
        val pageUuids: Array<String> = Array(sourceCount) { UUID.randomUUID().toString() }
        val config = PagesConfig()
        val document: DocumentRef? = getFirstDocument()
        config.firstDocumentUuid = document?.documentUuid

        config.firstPageUuid = pageUuids[0]
        config.pages = HashMap()
        var index = 0
        for (uuid in pageUuids) {
            // Arguments follow the order used in restoreFromPatch: source, rotation, visible, so
            // the page index doubles as its source index, with rotation 0 and visible true.
            val page = PageInfo(index, 0, true)
            page.pageUuid = uuid
            page.documentUuid = config.firstDocumentUuid
            page.next = if (index == sourceCount - 1) null else pageUuids[index + 1]
            config.pages?.put(uuid, page)
            pages.add(page)
            index++
        }
        return config
    }

    fun clear() {
        pages.clear()
        documents.clear()
        sources.clear()
        config = null
    }

    /**
     * Creates or returns already created pages v2 tool config.
     * @param sourceCount - count of sources to initialize config with.
     */
    fun getOrCreateConfig(sourceCount: Int): PagesConfig {
        // Config is created at most once until clear resets it; a later call with a different
        // sourceCount returns the existing config unchanged.
        return config ?: createConfig(sourceCount).also { config = it }
    }

    /**
     * Wraps the whole config as a single add entry at the empty path, which is the exact form
     * restoreFromPatch recognizes and unpacks.
     */
    fun buildOperation(pagesConfig: PagesConfig): Operation {
        val patchOperation = PatchedTool.PatchOperation().apply {
            this.op = "add"
            this.path = ""
            this.value = gson.toJsonTree(pagesConfig)
        }
        val patch =
            arrayOf(patchOperation)
        val tool: PatchedTool = PatchedTool().apply {
            this.initial = true
            this.group = TOOLS_TOOL_GROUP
            this.type = PAGES_V2_TOOL_TYPE
            this.patch = patch
        }
        return Operation().apply {
            this.id = ElementId(0L).apply {
                localId = 9999L
            }
            this.properties = tool
        }
    }

    fun apply(
        operation: OperationEntity,
        toolsController: ToolsController,
        documentsController: DocumentState
    ) {
        // Only @Expose fields are read; event.properties is written out with a plain Gson and
        // parsed again to obtain a concrete PagesV2Properties.
        val gsonBuilder: Gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
        val event = gsonBuilder.fromJson(operation.toolOperation, ActionEvent::class.java)
        val properties: PagesV2Properties =
            gsonBuilder.fromJson(
                Gson().toJson(event.properties),
                PagesV2Properties::class.java
            )
        val tool = PagesV2Tool(properties)
        // The lists are cleared before the !! reads, so if pages, documents or sources is null the
        // throw happens after the earlier lists were already replaced.
        pages.clear()
        documents.clear()
        sources.clear()

        // Get pages, documents and sources from tool and populate controller.
        pages.addAll(tool.properties.pages!!)
        documents.addAll(tool.properties.documents!!)
        sources.addAll(tool.properties.sources!!)

        // Update documents controller to match first element from sources.
        documentsController.setPdfUrl(getFirstSource()?.url)
        documentsController.setPdfVersion(getFirstSource()?.version)
        // toolsController gets a separate array, so later changes to the pages list here do not
        // reach it.
        toolsController.pages = pages
            .toTypedArray()
            .clone()
    }

    fun applyOperation(operation: ActionEvent, documentsController: DocumentState) {
        // restoreFromPatch replaces the current lists when the patch carries a whole-config add.
        restoreFromPatch(operation)

        documentsController.setPdfUrl(getFirstSource()?.url)
        documentsController.setPdfVersion(getFirstSource()?.version)
    }

    /**
     * Only a non-empty patch whose first entry is an add at the empty path is handled; any other
     * patch leaves all state as it was.
     */
    private fun restoreFromPatch(event: ActionEvent) {
        val patch: Array<PatchEntry> = event.properties.patch
        if (patch.isEmpty()) {
            return
        }
        val op: PatchEntry = event.properties.patch[0]
        if (op.op == "add" && op.path == "") {
            pages.clear()
            documents.clear()
            sources.clear()
            val gson = Gson()
            val patchConfig: PagesConfig =
                gson.fromJson(op.value, PagesConfig::class.java).apply {
                    // Copy documents into PagesController.
                    if (firstDocumentUuid != null) {
                        // Follows next links from firstDocumentUuid, copying each document; the
                        // visited set ends a cycle and a missing uuid ends the walk, so a chain A
                        // to B to A copies A and B once.
                        var uuid = firstDocumentUuid
                        val visitedDocuments = HashSet<String>()
                        while (uuid != null && visitedDocuments.add(uuid)) {
                            val documentRef: DocumentRef? = documents?.get(uuid)
                            if (documentRef != null) {
                                val newInstance = DocumentRef()
                                newInstance.projectName = documentRef.projectName
                                newInstance.sourceUuid = documentRef.sourceUuid
                                newInstance.documentUuid = documentRef.documentUuid
                                this@PagesController.documents.add(newInstance)
                                uuid = documentRef.next
                            } else {
                                break
                            }
                        }
                    }

                    // Copy sources into PagesController.
                    if (!this@PagesController.documents.isEmpty()) {
                        // Only the first copied document's source is looked up, so sources ends
                        // with at most one entry.
                        val sourceUuid = this@PagesController.documents.get(0).sourceUuid
                        if (sourceUuid != null) {
                            val sourceRef: FileStatus? =
                                sources?.get(sourceUuid)
                            if (sourceRef != null) {
                                val newInstance = FileStatus()
                                newInstance.url = sourceRef.url
                                newInstance.version = sourceRef.version
                                newInstance.status = sourceRef.status
                                this@PagesController.sources.add(newInstance)
                            }
                        }
                    }

                    // Copy pages into PagesController.
                    var uuid: String? = firstPageUuid
                    // Pages are added in chain order from firstPageUuid, which becomes the list
                    // order that getPages and getPageUuid see; a repeated uuid or missing page
                    // stops the walk as for documents.
                    val visitedPages = HashSet<String>()
                    while (uuid != null && visitedPages.add(uuid)) {
                        val pageInfo: PageInfo? = pages?.get(uuid)
                        if (pageInfo != null) {
                            // The copy keeps source, rotation, visible, documentUuid and pageUuid;
                            // next is not copied.
                            val newInstance = PageInfo(pageInfo.source, pageInfo.rotation, pageInfo.visible)
                            newInstance.documentUuid = pageInfo.documentUuid
                            newInstance.pageUuid = pageInfo.pageUuid
                            this@PagesController.pages.add(newInstance)
                            uuid = pageInfo.next
                        } else {
                            break
                        }
                    }
                }
            // Pass to instance.
            if (patchConfig.pages != null) {
                // The stored config is parsed again from the raw patch value, separately from
                // patchConfig, and only when the patch has a pages map; otherwise config keeps its
                // previous value.
                val json = gson.toJson(event.properties.patch[0].value)
                config = gson.fromJson(json, PagesConfig::class.java)
            }
        }
    }
}
