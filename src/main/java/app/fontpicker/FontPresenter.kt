/*
 * Creates a text signature through the model and hands the outcome to the view. saveSignature
 * chains an optional fetchItem step into createTextSignature, so the fetch finishes before
 * creation starts. The loading indicator is shown on subscribe and dismissed in doFinally, on both
 * success and error. A failure goes to handleError, which passes it to the base presenter.
 */
package app.fontpicker

import com.dratavo.common_uses.mvp_base.BasePresenter
import app.base.Result
import fontpicker.FontPickerSource
import io.reactivex.Observable

class FontPresenter(val model: FontPickerSource)
    : BasePresenter<SignatureView>(), SignaturePresenter {

    override fun saveSignature(fontId: String?, applyResult: Boolean, fontName: String?,
                           isEdit: Boolean, fontFamilyName: String) {
        val disposable = Observable.just(isEdit)
                .flatMap { invokeLoadFont(fontName, isEdit)
                }.flatMap { loadFontFamily(fontId, fontName, fontFamilyName, it)
                }.doOnSubscribe { runShowLoading()
                }.doFinally { dismissLoadingIndicator()
                }.subscribe({ handleResult(applyResult, it) },
                        { handleError(it) })
        disposables.add(disposable)
    }

    /**
     * The model fetch runs only when editing with a known font name; otherwise a one-item
     * Observable of an empty string lets the chain go straight on to createTextSignature.
     */
    private fun invokeLoadFont(fontName: String?, isEdit: Boolean) =
            if (isEdit && fontName != null) model.fetchItem(fontName)
            else Observable.just("")

    private fun loadFontFamily(fontId: String?, fontName: String?, fontFamilyName: String, res: Any) =
            model.createTextSignature(fontId, fontName, fontFamilyName)

    private fun runShowLoading() {
        view.showLoading()
    }

    private fun dismissLoadingIndicator() {
        view.dismissLoading()
    }

    private fun handleResult(applyResult: Boolean, result: Result) {
        if (applyResult) view.attachContainer(result) else view.showSignatureTools()
    }

    override fun handleError(e: Throwable) {
        super.handleError(e)
    }
}
