package app.editor.model

/**
 * Carries only a message, with no cause or extra fields.
 */
class SyncException(message: String) : Exception(message)
