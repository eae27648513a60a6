package app.fontpicker

import com.dratavo.common_uses.mvp_base.MvpView

/**
 * Saves the typed signature of SignatureTextFragment in the chosen font.
 */
interface SignaturePresenter : MvpView {

    /**
     * text is the typed name and fontFamilyName the chosen font's display name. id is the stored
     * signature's id, null for a new one; while editing, it is loaded again before the new one is
     * created. With applyResult the result goes back to the view, else the view returns to the
     * list.
     */
    fun saveSignature(text: String?, applyResult: Boolean, id: String?, isEdit: Boolean,
                      fontFamilyName: String)
}
