/*
 * Sealed set of serializable row types for the home catalogue: headers, categories holding their
 * forms, single forms with revisions tagged by year, flat form lists, and an empty placeholder
 * row.
 */
package com.dratavo.singleform.main_new

import java.io.Serializable

sealed class CatalogItem : Serializable {

    /**
     * titleResId, the string shown when title is empty, defaults to 0 when omitted.
     */
    class CatalogHeader(
        val title: String,
        val titleResId: Int = 0
    ) : CatalogItem()

    class CatalogCategory(
        private val id: String,
        val title: String,
        val description: String,
        val order: Int,
        val forms: List<Form>
    ) : CatalogItem()

    data class Form(
        val title: String,
        val imageUrl: String?,
        val revisions: List<Revision>,
        val isPopularForm: Boolean
    ) : CatalogItem() {
        /**
         * Revision implements Serializable itself because it is not a CatalogItem, yet it travels
         * inside Form's list.
         */
        data class Revision(
            val title: String,
            val formId: Int,
            val year: Int
        ) : Serializable
    }

    class CatalogFormList(val items: List<Form>) : CatalogItem()

    object EmptyCatalogItem : CatalogItem()
}
