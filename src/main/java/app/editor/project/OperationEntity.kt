/*
 * A stored operation row whose JSON text can be read from outside but set only inside the class;
 * both checks search that text.
 */
package app.editor.project

class OperationEntity(
    val userId: String,
    val projectId: String,
    toolOperation: String,
    val createdAt: Long,
    val updatedAt: Long = 0,
    val version: Long = 0
) {

    var toolOperation: String = toolOperation
        private set

    /**
     * Exact substring match: "containsPagesCache": true with a space would not match.
     */
    fun hasPagesCache(): Boolean {
        return toolOperation.contains("\"containsPagesCache\":true")
    }

    fun hasRolesGroup(): Boolean {
        return toolOperation.contains("\"group\":\"roles\"")
    }
}
