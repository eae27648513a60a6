/*
 * Rearrange screen bound to the editor's document, through a repository built from the client id
 * extra and the first uid extra.
 */
package com.dratavo.rearrange

import android.content.Intent
import com.dratavo.editor.activity.EditorActivityV2
import repository.DocumentRepository
import repository.EditorDocumentRepository

/** The rearrange screen the editor opens on its own document, with the editor's extras. */
class EditorRearrangePagesActivity : RearrangePagesActivity() {
    /**
     * Built anew on each read. A missing extra, or an empty uid array, throws.
     */
    override val documentRepository: DocumentRepository
        get() = EditorDocumentRepository(applicationContext, intent.getStringExtra(EditorActivityV2.CLIENT_ID_KEY)!!, intent.getStringArrayExtra(Intent.EXTRA_UID)!![0])
}
