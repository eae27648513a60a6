/*
 * Holds one project's PDF origin; fileName joins user, project and version with underscores, so
 * userId u1, projectId p2 and version 3 give "u1_p2_3.pdf".
 */
package app.file

import com.dratavo.editor.widget.widget.newtool.ToolUtils.PageInfo

/**
 * Where a project's PDF comes from: the document URL the editor server gave for one version, and
 * the name the downloaded file is kept under. The name carries user, project and version, so a
 * new version of the PDF is never taken for the cached old one.
 */
class FileSource(
    val userId: String,
    val projectId: String,
    val systemId: String,
    val url: String?,
    val pdfVersion: String?,
    val pages: Array<PageInfo>?
) {
    val fileName: String
        get() = "${userId}_${projectId}_${pdfVersion.orEmpty()}.pdf"
}
