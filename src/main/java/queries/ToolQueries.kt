/*
 * Reactive queries over the stored tools, each answered as an Observable. isReady, inherited from
 * ReadyProbe, lets a caller check whether the tools are loaded before querying.
 */
package queries

import android.net.Uri
import app.base.Result
import com.dratavo.editor.widget.widget.newtool.BaseTool
import io.reactivex.Observable
import readiness.ReadyProbe
import signing.SignKind

/**
 * The stored signatures, initials and images behind the sign screens' list. GalleryPresenter
 * implements it for PhotoToolPresenter.
 */
interface ToolQueries : ReadyProbe {

    /**
     * subtypes is nullable, so a caller can pass ScreenComponentProvider.getPageIds() straight
     * through.
     */
    fun getTools(signType: SignKind, subtypes: Array<String>?): Observable<List<BaseTool>>

    /**
     * Makes tool the default one; emits true when done.
     */
    fun isToolVisible(tool: BaseTool): Observable<Boolean>

    /**
     * Emits the position tool had in the list.
     */
    fun indexOfTool(tool: BaseTool): Observable<Int>

    fun loadImageFromUri(imageUri: Uri, fromCamera: Boolean): Observable<Any>

    fun placeToolAsync(t: BaseTool): Observable<Result>
}
