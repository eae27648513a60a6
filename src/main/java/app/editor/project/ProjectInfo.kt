/*
 * Mutable data class holding a project's user, ids, file location, offline flag, version and
 * modification time; equality compares all eight fields.
 */
package app.editor.project

data class ProjectInfo(
    var userId: String,
    var projectId: String,
    var systemId: String,
    var authRest: String,
    var fileUri: String,
    var isAvailableOffline: Boolean,
    var pdfVersion: String,
    var modified: Long
) {

    companion object {

        /**
         * Builds an instance with every string empty, offline off and a modified time of zero.
         */
        fun createEmpty(): ProjectInfo = ProjectInfo(
            userId = "",
            projectId = "",
            systemId = "",
            authRest = "",
            fileUri = "",
            isAvailableOffline = false,
            pdfVersion = "",
            modified = 0L
        )
    }
}
