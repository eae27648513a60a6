/*
 * Immutable holder of user, project and system ids plus an authRest string.
 */
package app.editor.project

class ProjectAuth(
    val userId: String,
    val projectId: String,
    val systemId: String,
    val authRest: String
)
