package com.dratavo.singleform.main_new

/**
 * showTermsOfService, onCategoryClicked and setServiceVisible have empty defaults. Only
 * onPopularFormClicked must be implemented.
 */
interface MainNavigator {
    fun showTermsOfService(isBackToFormFilling: Boolean) {}

    fun onCategoryClicked(item: CatalogItem.CatalogCategory) {}

    /**
     * Shows or hides the service promo, the catalogue's trailing EmptyCatalogItem row.
     */
    fun setServiceVisible(visible: Boolean) {}

    fun onPopularFormClicked(item: CatalogItem.Form)
}
