package app.editor.project

/**
 * A row of the `projects` table: a user's project, the server's message about it, whether it has
 * local changes, and the operations first received for it (as JSON).
 */
class Project(
    @JvmField var userId: String?,
    var id: Long,
    var projectId: String?,
    var message: String?,
    var isHasChanges: Boolean,
    var initialReceivedOperations: String?
)
