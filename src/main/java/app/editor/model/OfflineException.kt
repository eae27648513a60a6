/*
 * Message-only exception; its empty companion object gives companion extensions a target.
 */
package app.editor.model

class OfflineException(message: String) : Exception(message) {

    companion object
}
