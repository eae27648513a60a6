package metadata

/**
 * What the editor knows about a project once its stored operations are replayed: who and which
 * project it belongs to, whether it is opened for signing only, the PDF version the operations
 * were made against, and the colour of the selected role (null without roles).
 */
data class RoleSyncResult(
    val userId: String,
    val projectId: String,
    val systemId: String?,
    val isSignatureOnly: Boolean,
    val pdfVersion: String?,
    val roleColor: String?
)
