/*
 * Drives the form catalog screen. It loads the catalog from a JSON cache in SharedPreferences when
 * that cache is under a day old, or else from the API. It then flattens the catalog into headers,
 * a popular-forms entry, categories and an end item, and filters forms by title. It also creates a
 * blank form on the server, routes to the editor and counts filled forms, and that count plus
 * stored timestamps decide which rate prompt appears. attachDependencies must run first because
 * both fields it sets are lateinit, and every Rx subscription goes into the base presenter's
 * disposables.
 */
package com.dratavo.singleform.main_new

import android.content.SharedPreferences
import android.util.Log
import api.CatalogResponse
import api.FormApi
import app.bottommenu.BottomMenuDialogFragment.BottomMenuItem
import com.google.gson.Gson
import com.dratavo.common_uses.mvp_base.BasePresenter
import catalog.FormCatalogView
import app.provider.AppServices
import resources.LineProperties
import resources.RadioTemplate

class FormCatalogPresenter : BasePresenter<FormCatalogView>() {

    private lateinit var apiHelper: FormApi
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set by each successful network load and each cache parse; filterForms does nothing while it
     * is null.
     */
    private var cachedCatalog: CatalogResponse? = null
    private val tag = FormCatalogPresenter::class.java.simpleName

    fun attachDependencies(apiHelper: FormApi, sharedPreferences: SharedPreferences) {
        this.apiHelper = apiHelper
        this.sharedPreferences = sharedPreferences
    }

    fun isTermsAccepted(): Boolean {
        return sharedPreferences.getBoolean(TERMS_OF_SERVICE, false)
    }

    fun acceptTermsOfService() {
        sharedPreferences.edit().putBoolean(TERMS_OF_SERVICE, true).apply()
    }

    fun maybeShowRateApp() {
        val now = System.currentTimeMillis()
        val formsCount = sharedPreferences.getInt(FORM_FILLED_TIMES, 0)
        // Only every third count goes on, and a count of 0 passes too, so a fresh install reaches
        // the time checks.
        if (formsCount % 3 != 0) {
            return
        }
        val firstLaunchTime =
            sharedPreferences.getLong(FIRST_LAUNCH_TIME_KEY, -1L)
        // With no stored first launch time the -1 default makes this difference larger than the
        // current time, so the check passes.
        val isFirstInterval = now - firstLaunchTime > (3600L * 1000 * 2) // 2 hours
        if (isFirstInterval) {
            val rateAppShownTime =
                sharedPreferences.getLong(RATE_APP_SHOWN_TIME_KEY, -1L)
            val thresholdInterval = now - rateAppShownTime
            // The full rate screen appears at most once per 21 hours and stores its time;
            // otherwise, including within two hours of first launch, the lighter prompt is shown.
            // Example: if it was last shown 10 hours ago, 10h < 21h, so showRateAppPrompt runs.
            if (thresholdInterval > (3600L * 1000 * 21)) { // 21 hours
                view.showRateApp()
                sharedPreferences.edit().putLong(RATE_APP_SHOWN_TIME_KEY, now).apply()
                return
            }
        }
        view.showRateAppPrompt()
    }

    fun onFillFormClicked(item: BottomMenuItem) {
        // The login response is stored on the io thread before the result reaches the main thread.
        val disposable = apiHelper.createBlankUser(item.id.toString())
            .doOnSuccess { AppServices.getDatabase().storeLoginResponse(it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading() }
            .doFinally {
                // This runs after success and failure alike, so usage is reported and the filled
                // count rises even when creation fails.
                view?.dismissLoading()
                incrementFormUsage(item.id.toString())
                val formsCount = sharedPreferences.getInt(FORM_FILLED_TIMES, 0)
                sharedPreferences.edit().putInt(FORM_FILLED_TIMES, formsCount + 1).apply()
            }
            .subscribe({
                view.routeToEditor(it.project_id, it.userId, 200, item.text)
            }, {
                // Hands on the wrapped cause when there is one, else the error itself.
                handleError(it.cause ?: it)
            })
        disposables.add(disposable)
    }

    fun loadFormCatalog() {
        val catalogJson = sharedPreferences.getString(FORM_CATALOG_KEY, null)
        val currentTimeMillis = System.currentTimeMillis()
        val lastUpdateMillis = sharedPreferences.getLong(FORM_CATALOG_KEY_DATE, -1L)
        // The cache goes stale after 24 hours, and with no stored date the -1 default makes it
        // stale at once. Example: saved at T and read at T+23h, it is still fresh, so no request
        // is made.
        val isOutdatedCatalog = currentTimeMillis > lastUpdateMillis + (24 * 3600 * 1000)

        if (!isOutdatedCatalog && catalogJson != null) {
            val parsedCatalog = parseCatalog(catalogJson)
            view.showCatalog(buildFormsList(parsedCatalog))
            return
        }

        val disposable = apiHelper.getCatalogForms()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading() }
            .doFinally { view?.dismissLoading() }
            .subscribe({
                saveCatalog(it)
                cachedCatalog = it
                view.showCatalog(buildFormsList(it))
            }, { throwable ->
                // Fall back to the cached catalog when the request fails
                catalogJson?.let {
                    val parsedCatalog = parseCatalog(it)
                    view.showCatalog(buildFormsList(parsedCatalog))
                }
                Log.e(tag, throwable.message ?: throwable.toString())
            })

        disposables.add(disposable)
    }

    fun filterForms(query: String) {
        val catalog = cachedCatalog ?: return
        val allForms = catalog.data.catalog.categories.flatMap { it.forms }
        // Searches every category, ignoring case. An empty query matches every title, and a form
        // listed in two categories appears twice.
        val filtered = allForms.filter { it.title.contains(query, ignoreCase = true) }
        val filteredItems = filtered.map { buildFormItem(it) }

        // When nothing matches, the search is reset instead of showing an empty list.
        if (filteredItems.isNotEmpty()) {
            view.showSearchResults(filteredItems)
        } else {
            view.resetSearch()
        }
    }

    private fun parseCatalog(catalogJson: String): CatalogResponse {
        val gson = Gson()
        val parsedCatalog = gson.fromJson(catalogJson, CatalogResponse::class.java)
        // Parsing also refreshes cachedCatalog, so searches work after a cache-only load.
        cachedCatalog = parsedCatalog
        return parsedCatalog
    }

    private fun incrementFormUsage(formId: String) {
        val disposable = apiHelper.incrementUsage(formId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                Log.v(tag, "catalogFormsUsageIncrement incremented")
            },
            {
                Log.e(tag, it.message ?: it.toString())
            })
        disposables.add(disposable)
    }

    private fun saveCatalog(catalog: CatalogResponse) {
        val catalogJson = Gson().toJson(catalog)
        sharedPreferences.edit()
            .putString(FORM_CATALOG_KEY, catalogJson)
            .putLong(FORM_CATALOG_KEY_DATE, System.currentTimeMillis())
            .apply()

        // The first launch time is written once, on the first catalog saved from the network, with
        // 0 read as unset.
        if (sharedPreferences.getLong(FIRST_LAUNCH_TIME_KEY, 0L) == 0L) {
            sharedPreferences.edit().putLong(FIRST_LAUNCH_TIME_KEY, System.currentTimeMillis()).apply()
        }
    }

    /**
     * Builds the list in this order: popular header, one entry holding the popular forms from
     * catalog.forms, categories header, one entry per category from data.catalog.categories, then
     * the end item.
     */
    private fun buildFormsList(catalog: CatalogResponse): List<CatalogItem> {
        val items = mutableListOf<CatalogItem>()

        items.addAll(
            listOf(
                CatalogItem.CatalogHeader("", LineProperties.popularFormsTitle),
                CatalogItem.CatalogFormList(catalog.forms.map { buildFormItem(it, isPopular = true) })
            )
        )

        items.add(CatalogItem.CatalogHeader("", LineProperties.categoriesTitle))
        // A category's position picks its section value: the first four each get their own, and
        // every later one shares otherCategory (index 5 gives otherCategory).
        val catalogCategories = catalog.data.catalog.categories.mapIndexed { index, category ->
            val items = category.forms.map { buildFormItem(it) }
            CatalogItem.CatalogCategory(
                category.id,
                category.title,
                category.description,
                mapSectionIndex(index),
                items
            )
        }
        items.addAll(catalogCategories)

        items.add(CatalogItem.EmptyCatalogItem)

        return items
    }

    /**
     * Only the popular list passes true; category entries and search results keep false.
     */
    private fun buildFormItem(form: CatalogResponse.Form, isPopular: Boolean = false): CatalogItem.Form {
        return CatalogItem.Form(
            form.title,
            form.imageUrl,
            form.revisions.map {
                CatalogItem.Form.Revision(it.title, it.formId, it.year)
            },
            isPopular
        )
    }

    private fun mapSectionIndex(index: Int): Int {
        return when (index) {
            0 -> RadioTemplate.firstCategory
            1 -> RadioTemplate.secondCategory
            2 -> RadioTemplate.thirdCategory
            3 -> RadioTemplate.fourthCategory
            else -> RadioTemplate.otherCategory
        }
    }

    companion object {

        /**
         * Preference keys shared by the terms flag, the catalog cache and its date, the
         * filled-form count and the rate-prompt timestamps.
         */
        private const val TERMS_OF_SERVICE: String = "terms_of_service"
        private const val FORM_CATALOG_KEY: String = "form_catalog"
        private const val FORM_CATALOG_KEY_DATE: String = "versions_last_update"
        private const val FORM_FILLED_TIMES: String = "form_filled_times"
        private const val RATE_APP_SHOWN_TIME_KEY: String = "rate_app_shown_time"
        private const val FIRST_LAUNCH_TIME_KEY: String = "first_launch_time"
    }
}
