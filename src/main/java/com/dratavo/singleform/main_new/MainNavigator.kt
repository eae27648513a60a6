package com.dratavo.singleform.main_new

/**
 * showTermsOfService and onCategoryClicked have empty defaults. Only onPopularFormClicked must be
 * implemented.
 */
interface MainNavigator {
    fun showTermsOfService(isBackToFormFilling: Boolean) {}

    fun onCategoryClicked(item: CatalogItem.CatalogCategory) {}

    fun onPopularFormClicked(item: CatalogItem.Form)
}
