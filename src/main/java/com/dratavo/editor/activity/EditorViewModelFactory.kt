/*
 * Creates editor view models with saved-state support, passing the project id, system id, default
 * arguments and saved-state handle to the model's constructor.
 */
package com.dratavo.editor.activity

import androidx.savedstate.SavedStateRegistryOwner
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class EditorViewModelFactory(
    private val owner: SavedStateRegistryOwner,
    private val defaultArgs: Bundle? = null,
    private val projectId: String,
    private var systemId: String?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The requested class must have a public (String, String, Bundle, SavedStateHandle)
        // constructor, or getConstructor throws; systemId and defaultArgs may be passed as null.
        return modelClass.getConstructor(
            String::class.java,
            String::class.java,
            Bundle::class.java,
            SavedStateHandle::class.java
        ).newInstance(projectId, systemId, defaultArgs, handle)
    }
}
