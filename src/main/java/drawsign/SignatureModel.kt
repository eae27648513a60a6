/*
 * One call turns drawn curves, a colour and an orientation flag into a Result stream for the
 * presenter to subscribe to.
 */
package drawsign

import app.base.Result
import com.dratavo.common_uses.tools.Operation
import io.reactivex.Observable

/**
 * Creates a drawn signature from its operation and places it. GalleryPresenter implements it for
 * SignaturePresenter.
 */
interface SignatureModel {

    fun createSignature(operation: Operation?, color: String?, vertical: Boolean): Observable<Result>
}
