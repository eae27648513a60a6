package drawsign

import com.dratavo.common_uses.mvp_base.MvpView
import com.dratavo.common_uses.tools.Operation

/**
 * Saves the signature drawn in DrawSignFragment.
 */
interface DrawSignPresenterContract : MvpView {

    /**
     * operation holds the drawn curves; id is the stored signature's id, null for a new one. With
     * shouldShow the result goes back to the view, else the view returns to the list.
     */
    fun save(operation: Operation?, id: String?, shouldShow: Boolean, reload: Boolean)
}
