package com.dratavo.rearrange

import repository.DocumentRepository
import repository.EditorDocumentRepository

/** The rearrange screen the editor opens on its own document. */
class EditorRearrangePagesActivity : RearrangePagesActivity() {
    override val documentRepository: DocumentRepository = EditorDocumentRepository
}
