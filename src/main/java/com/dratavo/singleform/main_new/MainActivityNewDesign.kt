/*
 * Hosts the home screen. On creation it takes a presenter from the application, gives it the image
 * service and preferences, attaches itself as the view and asks for the catalogue. The presenter
 * calls back into the catalogue, search, terms, rate and editor methods, while taps on categories,
 * forms and revisions go back to the presenter. A chosen revision is kept in pendingItem so that
 * accepting the terms can resume it. Search, terms, category and rate screens are added over the
 * root view as tagged fragments with back-stack entries, and those tags are how later calls find
 * them again.
 */
package com.dratavo.singleform.main_new

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import com.dratavo.common_uses.mvp_base.BaseActivity
import base.R
import app.bottommenu.BottomMenuAdapter
import app.bottommenu.BottomMenuDialogFragment
import catalog.FormCatalogView
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.singleform.SingleFormApplication
import com.dratavo.singleform.databinding.ActivityMainNewDesignBinding
import com.dratavo.singleform.editor.SingleFormEditorActivity
import com.dratavo.singleform.terms.TermsFragment
import app.editor.model.ProjectCacheManager
import formcategory.CategoryFragment
import app.provider.AppServices
import rateapp.R as RateAppR
import search.SearchFormFragment
import java.io.File

class MainActivityNewDesign : BaseActivity(),
    MainNavigator,
    FormCatalogView,
    BottomMenuAdapter.ItemClickListener,
    TermsFragment.ActionListener,
    SearchFormFragment.SearchListener {

    private lateinit var binding: ActivityMainNewDesignBinding
    private lateinit var presenter: FormCatalogPresenter
    /**
     * Last revision the user picked, kept so that onActionClick can go on to the form once the
     * terms are accepted.
     */
    private var pendingItem: BottomMenuDialogFragment.BottomMenuItem? = null
    private lateinit var gaManager: AnalyticsTracker

    private val apiClient: ProjectCacheManager by lazy { ProjectCacheManager(this) }
    /**
     * Holds the editor-caching subscriptions; disposing it in onDestroy stops a pending cache
     * result from reaching its callbacks after the activity is gone.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Latest full catalogue from the presenter; setServiceVisible filters this copy, so the promo
     * row can be shown again without reloading.
     */
    private var shownCatalog: List<CatalogItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainNewDesignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        binding.searchIcon.setOnClickListener { openSearch() }

        val app = application as SingleFormApplication
        presenter = app.getPresenter(FormCatalogPresenter::class.java)
        gaManager = AnalyticsTracker.getInstance(SingleFormApplication.getAppContext())
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(SingleFormApplication.getAppContext())
        val apiHelper = AppServices.getInstance(this).imageService
        // Dependencies and the view are attached before loadFormCatalog, which may report back
        // through showCatalog.
        presenter.attachDependencies(apiHelper, sharedPreferences)
        presenter.attachView(this)
        presenter.loadFormCatalog()
    }

    override fun onDestroy() {
        // Subscriptions are disposed before the view is detached, so no editor callback runs
        // against a detached presenter.
        disposables.dispose()
        presenter.detachView()
        super.onDestroy()
    }

    override fun showCatalog(catalog: List<CatalogItem>) {
        shownCatalog = catalog
        // Every call replaces the adapter with a new one instead of updating the existing one.
        binding.formsRecycler.adapter = HomeItemsAdapter(catalog, this)
    }

    /**
     * Hiding drops the promo row from the catalogue last shown; showing brings that catalogue back
     * whole.
     */
    override fun setServiceVisible(visible: Boolean) {
        // Example: header, category, EmptyCatalogItem becomes header, category when hidden; every
        // EmptyCatalogItem is removed, not only a trailing one.
        val items = if (visible) shownCatalog else shownCatalog.filter { it !is CatalogItem.EmptyCatalogItem }
        binding.formsRecycler.adapter = HomeItemsAdapter(items, this)
    }

    override fun showSearchResults(catalog: List<CatalogItem>) {
        // Results are delivered only while a search fragment is found under its tag; if search is
        // closed, they are dropped.
        val fragment = supportFragmentManager.findFragmentByTag("SearchFormFragment")
        if (fragment != null) {
            val searchFragment = fragment as SearchFormFragment
            searchFragment.showSearchResults(catalog)
        }
    }

    override fun resetSearch() {
        val fragment = supportFragmentManager.findFragmentByTag("SearchFormFragment")
        if (fragment != null) {
            val searchFragment = fragment as SearchFormFragment
            searchFragment.resetSearch()
        }
    }

    override fun onCategoryClicked(item: CatalogItem.CatalogCategory) {
        gaManager.logEventWithLabel("tax_category_clicks", item.title)

        // The category screen receives this category's form list directly, with no reload.
        val categoryFormFragment = CategoryFragment.newInstance(item.title, item.forms)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit)
            .add(binding.root.id, categoryFormFragment, "CategoryFormFragment")
            .addToBackStack(null)
            .commit()
    }

    override fun onPopularFormClicked(item: CatalogItem.Form) {
        if (item.isPopularForm) {
            gaManager.logEventWithLabel("tax_popular_clicks", item.title)
        }

        // The revision count picks the path: zero shows a toast, one skips the sheet and goes
        // straight to onItemClick, and two or more open a bottom sheet. Each label is the year, a
        // space, then the revision title.
        if (item.revisions.isEmpty()) {
            Toast.makeText(this, "Revisions are empty!", Toast.LENGTH_LONG).show()
        } else if (item.revisions.size == 1) {
            val revision = item.revisions[0]
            onItemClick(BottomMenuDialogFragment.BottomMenuItem(revision.title, revision.year.toString() + " " + revision.title, revision.formId, true))
        } else {
            val currentFormTitle = getString(R.string.revisions_dialog_title)
            // The first revision is preselected
            val items = item.revisions.mapIndexed { index, revision ->
                BottomMenuDialogFragment.BottomMenuItem(revision.title, revision.year.toString() + " " + revision.title, revision.formId, index == 0)
            }
            BottomMenuDialogFragment(
                supportFragmentManager,
                items,
                currentFormTitle,
                confirmTitle = getString(R.string.revisions_dialog_action)
            ).showSheet()
        }
    }

    override fun onItemClick(item: BottomMenuDialogFragment.BottomMenuItem) {
        pendingItem = item
        // The item is stored before the terms check so that a later acceptance can resume this
        // exact choice.
        if (!presenter.isTermsAccepted()) {
            showTermsOfService(true)
        } else {
            presenter.onFillFormClicked(item)
        }
    }

    override fun showTermsOfService(isBackToFormFilling: Boolean) {
        val termsFragment = TermsFragment.newInstance(isBackToFormFilling)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit)
            .add(binding.root.id, termsFragment, "TermsOfServiceFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Acts only while the terms fragment is still found under its tag; otherwise the tap neither
     * accepts the terms nor opens a form.
     */
    override fun onActionClick() {
        val termsFragment = supportFragmentManager.findFragmentByTag("TermsOfServiceFragment")
        if (termsFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(termsFragment)
                .commit()

            // Acceptance is recorded first, then the stored choice, if there is one, goes to the
            // presenter.
            presenter.acceptTermsOfService()
            pendingItem?.let {
                presenter.onFillFormClicked(it)
            }
        }
    }

    override fun showRateApp() {
        val rateAppFragment = RateAppFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(RateAppR.anim.fragment_enter, RateAppR.anim.fragment_exit, RateAppR.anim.fragment_enter, RateAppR.anim.fragment_exit)
            .add(binding.root.id, rateAppFragment, "RateAppFragment")
            .addToBackStack(null)
            .commit()
    }

    override fun showRateAppPrompt() {
        val rateAppPromptFragment = GetDratavoFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(RateAppR.anim.fragment_enter, RateAppR.anim.fragment_exit, RateAppR.anim.fragment_enter, RateAppR.anim.fragment_exit)
            .add(binding.root.id, rateAppPromptFragment, "RateAppFragment")
            .addToBackStack(null)
            .commit()
    }

    // Caches the project first, then opens the editor on the main thread
    override fun routeToEditor(filePath: String?, documentId: String?, requestCode: Int, fileName: String) {
        // documentId and filePath must be non-null; the !! throws before anything is cached or the
        // loading indicator appears.
        val params = ProjectCacheManager.CacheProjectParams(documentId!!, filePath!!, filePath)
        // Loading shows on subscribe and hides in doFinally whether caching succeeds or fails; the
        // result arrives on the main thread so the editor can be started from it.
        val syncResult = apiClient.cacheProject(params)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { dismissLoading() }

        // On failure only a log entry is written and the editor is not opened.
        disposables.add(syncResult.subscribe({
            gaManager.logEvent("tax_editor_opens")
            val intent = Intent(this, SingleFormEditorActivity::class.java)
            intent.putExtra("fileName", fileName)
            // The editor gets a fixed temp file name in the temp directory, so every launch uses
            // the same path.
            val file = File(DensityUtils.getTempDir(this), ".tmp_rt.pdf")
            EditorActivityV2.setCommonArgumentsForEditorIntent(intent, filePath!!, documentId!!, file)
            startActivityForResult(intent, requestCode)
        }, { Log.e("routeToEditor", it.message.toString()) }))
    }

    fun openSearch() {
        gaManager.logEvent("tax_search_clicks")
        val searchFragment = SearchFormFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit)
            .add(binding.root.id, searchFragment, "SearchFormFragment")
            .addToBackStack(null)
            .commit()
    }

    override fun onSearchQueryChanged(query: String) {
        // Each query change is forwarded; the filtered list comes back through showSearchResults.
        presenter.filterForms(query)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every returning result, whatever its request or result code, lets the presenter decide
        // whether to offer the rate-app screen.
        presenter.maybeShowRateApp()
    }
}
