package api

/**
 * The forms catalogue (catalogFormsList): the popular forms, and the categories with their forms.
 */
class CatalogResponse(val forms: List<Form>, val data: Data) {

    class Data(val catalog: Catalog)

    class Catalog(val categories: List<Category>)

    class Category(val id: String, val title: String, val description: String, val forms: List<Form>)

    class Form(val title: String, val imageUrl: String?, val revisions: List<Revision>)

    class Revision(val title: String, val formId: Int, val year: Int)
}
