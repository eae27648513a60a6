package app.mode

import app.controller.DocumentState
import app.controller.ScenarioFeatureHandler
import feature.FeatureSet as EditorFeatures

enum class SigningMode {
    SIMPLE,
    READ_ONLY,
    SIGN_ONLY;

    var features: EditorFeatures? = null

    companion object {
        /**
         * Signature-only wins over view access when both are set. Constants are shared singletons,
         * so this overwrites features for every holder.
         */
        fun getEditorState(documentsController: DocumentState, editorController: ScenarioFeatureHandler): SigningMode {
            var result = SIMPLE
            if (documentsController.isSignatureOnly) {
                result = SIGN_ONLY
            } else if (documentsController.isViewAccess) {
                result = READ_ONLY
            }

            result.features = editorController.features
            return result
        }
    }
}
