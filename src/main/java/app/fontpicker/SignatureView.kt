/*
 * The presenter ends a save through exactly one of two callbacks, depending on whether the new
 * signature is applied or only stored.
 */
package app.fontpicker

import app.base.Result
import com.dratavo.common_uses.mvp_base.MvpView
import com.dratavo.common_uses.mvp_base.MvpViewProvider

/**
 * The typed-signature screen as FontPresenter drives it.
 */
interface SignatureView : MvpViewProvider {

    fun getBasePresenter(): MvpView

    /**
     * The signature was created and placed: the screen hands the result to its host.
     */
    fun attachContainer(container: Result)

    /**
     * The signature was stored only: the screen goes back to the list of signatures.
     */
    fun showSignatureTools()
}
