/*
 * Mirrors the catalogue JSON: top-level forms, plus data.catalog.categories, each holding forms,
 * and each form lists its revisions by formId and year.
 */
package api

import com.google.gson.annotations.Expose

/**
 * The forms catalogue (catalogFormsList): the popular forms, and the categories with their forms.
 */
class CatalogResponse(@Expose val forms: List<Form>, @Expose val data: Data) {

    class Data(@Expose val catalog: Catalog)

    class Catalog(@Expose val categories: List<Category>)

    class Category(@Expose val id: String, @Expose val title: String, @Expose val description: String, @Expose val forms: List<Form>)

    /**
     * imageUrl is the only nullable field, so a form may come without a picture.
     */
    class Form(@Expose val title: String, @Expose val imageUrl: String?, @Expose val revisions: List<Revision>)

    class Revision(@Expose val title: String, @Expose val formId: Int, @Expose val year: Int)
}
