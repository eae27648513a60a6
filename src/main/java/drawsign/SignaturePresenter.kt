/*
 * Saves a signature through the model. When the result arrives, it either shows the result in the
 * view or goes back, depending on shouldShow. Errors go to handleError, and the subscription is
 * held in compositeDisposable.
 */
package drawsign

import com.dratavo.common_uses.tools.Operation
import com.dratavo.common_uses.mvp_base.BasePresenter

class SignaturePresenter(private val model: SignatureModel) : BasePresenter<ContainerAware>(), DrawSignPresenterContract {
    override fun save(operation: Operation?, name: String?,
                               shouldShow: Boolean, reload: Boolean) {
        compositeDisposable.add(model
            .createSignature(operation, name, reload)
            .subscribe({ result ->
                if (shouldShow) {
                    view.bindContainer(result)
                } else {
                    view.onBackAction()
                }
            }, { this.handleError(it) })
        )
    }
}
