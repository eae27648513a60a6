/*
 * fetchItem returns the raw response body for a font family and leaves parsing to the caller;
 * createTextSignature yields a Result stream, as SignatureModel does.
 */
package fontpicker

import app.base.Result
import io.reactivex.Observable
import okhttp3.ResponseBody

/**
 * Where typed signatures come from: the stored signature item and the creation of a new text
 * signature. GalleryPresenter implements it for FontPresenter.
 */
interface FontPickerSource {

    fun fetchItem(fontFamily: String): Observable<ResponseBody>

    fun createTextSignature(text: String?, fontFamily: String?, fontSize: String): Observable<Result>
}
