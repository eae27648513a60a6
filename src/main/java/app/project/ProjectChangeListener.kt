/*
 * Holds the state of one save or caching run in mutable properties that callers fill in turn and
 * read back later. The PDF's location comes from cachePath: fileFactory puts a source's fileName
 * there, and picturesDir returns the same directory, so the PDF and the pictures share it.
 * isChanged decides whether the stored copy is stale. For a project kept offline with modified
 * 500, a serverUpdateTime of 600 gives true, while 500 or the unknown 0 gives false.
 */
package app.project

import app.editor.project.ProjectAuth
import app.editor.project.ProjectInfo
import app.file.FileSource
import app.model.Validator
import com.dratavo.common_uses.tools.Operation
import com.dratavo.editor.widget.widget.newtool.BaseTool
import io.reactivex.functions.Function
import java.io.File

/**
 * Everything gathered while a project is cached for offline use, step by step (see
 * ProjectCacheManager), and then written in one go by DocumentSaver: the project's auth, its PDF
 * file and version, its tools, pending operations and validators.
 *
 * @param cachePath directory the project's files (the PDF, downloaded pictures) are kept in
 * @param isForOffline whether the project is to be kept available offline
 * @param serverUpdateTime when the server last changed the project, in the unit of
 * [ProjectInfo.modified]; 0 when unknown
 * @param projectInfo what is stored locally for the project so far
 * @param isCaching whether this is an offline caching run rather than a save from the editor
 * @param isKeepFiles keeps the stored PDF file even when a new version replaces it
 */
class ProjectChangeListener(
    val cachePath: String,
    val isForOffline: Boolean,
    val serverUpdateTime: Long,
    val projectInfo: ProjectInfo,
    val isCaching: Boolean,
    val isKeepFiles: Boolean = false
) {
    /**
     * Null until a caller sets it; nothing in this class fills it in.
     */
    var auth: ProjectAuth? = null

    /** The project's PDF once it is on this device. */
    var file: File? = null

    /** Where the PDF is downloaded from. */
    var fileSource: FileSource? = null

    /**
     * Zero until a caller sets it.
     */
    var pageCount: Int = 0

    /** The PDF version the server reports; empty until known. */
    var pdfVersion: String = ""

    /**
     * Empty until set, and always replaced as a whole list rather than added to.
     */
    var tools: List<BaseTool> = emptyList()

    /**
     * The list object itself is fixed and callers append to it; unlike the other properties, it
     * can't be replaced.
     */
    val operations: MutableList<Operation> = mutableListOf()

    /** Null when the server offers no validators for the project. */
    var validators: List<Validator>? = null

    /**
     * Builds the PDF file for a source when none was set: the file of that name in [cachePath].
     */
    val fileFactory: Function<FileSource, File> = Function { source -> File(cachePath, source.fileName) }

    /** Where pictures of image tools are saved. */
    val picturesDir: String
        get() = cachePath

    /**
     * A project not yet kept offline always counts as changed; a kept one only when the server
     * changed it after it was stored.
     */
    val isChanged: Boolean
        get() = !projectInfo.isAvailableOffline || serverUpdateTime > projectInfo.modified
}
