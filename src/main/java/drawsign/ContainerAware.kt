/*
 * Lets the presenter reach the screen's MvpView and end the flow in one of two ways, depending on
 * whether the signature was placed or only stored.
 */
package drawsign

import app.base.Result
import com.dratavo.common_uses.mvp_base.MvpView
import com.dratavo.common_uses.mvp_base.MvpViewProvider

/**
 * The drawn-signature screen as SignaturePresenter drives it.
 */
interface ContainerAware : MvpViewProvider {

    fun getMvpPresenter(): MvpView

    /**
     * The signature was created and placed: the screen hands the result to its host.
     */
    fun bindContainer(container: Result)

    /**
     * The signature was stored only: the screen goes back to the list of signatures.
     */
    fun onBackAction()
}
