/*
 * Declares what the catalogue presenter may do to the home screen. It extends both BaseView and
 * MvpViewProvider, so an implementation must meet their contracts as well.
 */
package catalog

import com.dratavo.common_uses.mvp_base.BaseView
import com.dratavo.common_uses.mvp_base.MvpViewProvider
import com.dratavo.singleform.main_new.CatalogItem

/**
 * The forms catalogue home (MainActivityNewDesign) as FormCatalogPresenter drives it: the
 * catalogue, the search results, the rate-app prompts and the editor launch once a guest project
 * exists.
 */
interface FormCatalogView : BaseView, MvpViewProvider {

    /**
     * The full catalogue, as opposed to the filtered list in showSearchResults.
     */
    fun showCatalog(catalog: List<CatalogItem>)

    /**
     * The forms that match the current search query.
     */
    fun showSearchResults(catalog: List<CatalogItem>)

    /**
     * Called when no form matches the current search query.
     */
    fun resetSearch()

    /**
     * The rate-app screen itself, once it is due; compare showRateAppPrompt.
     */
    fun showRateApp()

    /**
     * Shown instead of the rate-app screen while it is not yet due.
     */
    fun showRateAppPrompt()

    /**
     * Opens the editor on the project filePath of the guest user documentId.
     */
    fun routeToEditor(filePath: String?, documentId: String?, requestCode: Int, fileName: String)
}
