/*
 * Hosts a two-column grid of document pages that the user reorders by dragging, then saves the new
 * order and finishes with RESULT_OK. Both binding and viewModel are notNull delegates that throw
 * if read before assignment, so onCreate calls initViewModel first. A drag goes from
 * ItemTouchHelper through the move listener into the view model's order list, and then the adapter
 * and the visible holders are updated. The adapter receives correctPosition as its lambda. The
 * view model's state is written into outState and comes back through savedInstanceState.
 */
package com.dratavo.rearrange

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.snackbar.Snackbar
import com.dratavo.common_uses.mvp_base.BaseActivity
import com.dratavo.editor2.databinding.ActivityRearrangePagesBinding
import com.dratavo.editor2.databinding.RearrangeHintToastLayoutBinding
import kotlin.properties.Delegates
import androidx.paging.LoadState
import repository.DocumentRepository

/**
 * Abstract so that a subclass supplies documentRepository, which the factory passes to the view
 * model constructor.
 */
abstract class RearrangePagesActivity : BaseActivity() {

    private var binding: ActivityRearrangePagesBinding by Delegates.notNull()
    private var viewModel: RearrangePagesViewModel by Delegates.notNull()

    protected abstract val documentRepository: DocumentRepository

    fun initViewModel(savedInstanceState: Bundle?) {
        // Builds the view model reflectively and passes along savedInstanceState, so the view
        // model can fall back to bundle values when the SavedStateHandle lacks a key.
        this.viewModel = ViewModelProvider(this, object : AbstractSavedStateViewModelFactory(this@RearrangePagesActivity, null) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // getConstructor throws NoSuchMethodException unless modelClass has a public
                // constructor with exactly these four parameter types in this order.
                val viewModelClass = modelClass.getConstructor(
                    Context::class.java,
                    DocumentRepository::class.java,
                    SavedStateHandle::class.java,
                    Bundle::class.java
                )
                return viewModelClass.newInstance(
                    this@RearrangePagesActivity,
                    documentRepository,
                    handle,
                    savedInstanceState
                )
            }
        })[RearrangePagesViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(savedInstanceState)
        binding = ActivityRearrangePagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.toastHint.observe(this) {
            showRearrangeHint()
        }
        // A null value counts as disabled.
        viewModel.saveBtnState.observe(this) { binding.save.isEnabled = it == true }
        val pagesRecycler = binding.pages
        val pagesAdapter = PageRearrangeAdapter { viewModel.correctPosition(it) }
        // Pagination starts before the adapter is attached, and page data is submitted against
        // this activity's lifecycle.
        viewModel.initPagination(lifecycle, pagesAdapter)
        pagesRecycler.adapter = pagesAdapter
        val layoutManager = GridLayoutManager(this, 2)
        pagesRecycler.layoutManager = layoutManager
        // With no item animator, notifyItemMoved and holder refreshes take effect without
        // animation.
        pagesRecycler.itemAnimator = null
        // The hint is requested only when the refresh load fails, and showToastHintIfNecessary
        // shows it at most once.
        pagesAdapter.addLoadStateListener {
            if (it.refresh is LoadState.Error) {
                viewModel.showToastHintIfNecessary()
            }
        }
        val callback = ItemMoveCallback(object : ItemMoveCallback.ItemMoveListener {
            override fun onMove(fromPosition: Int, toPosition: Int) {
                // The order list changes before the adapter is notified, and visible holders are
                // refreshed last, so the model already holds the new order by then.
                viewModel.onPageMoved(fromPosition, toPosition)
                pagesAdapter.notifyItemMoved(fromPosition, toPosition)
                refreshVisiblePages()
            }
        })
        ItemTouchHelper(callback).attachToRecyclerView(pagesRecycler)
        binding.close.setOnClickListener {
            onBackPressed()
        }
        binding.save.setOnClickListener {
            saveAndFinish()
        }
    }

    // Shows the hint layout inside a transparent, centered snackbar
    private fun showRearrangeHint() {
        val rootView = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG)
        val sbView = snackbar.view as ViewGroup
        // The default snackbar children are removed, so only the inflated hint layout shows.
        sbView.removeAllViews()
        val bind = RearrangeHintToastLayoutBinding.inflate(layoutInflater)
        sbView.addView(bind.root)
        sbView.setPadding(0, 0, 0, 0)
        sbView.setBackgroundColor(Color.TRANSPARENT)
        sbView.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT))
        // New FrameLayout params built from the current ones centre the snackbar and shrink it to
        // the size of the hint.
        val params = FrameLayout.LayoutParams(sbView.layoutParams)
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        sbView.layoutParams = params
        snackbar.show()
    }

    /**
     * Children whose holder is not a page holder are skipped.
     */
    private fun refreshVisiblePages() {
        val rv = binding.pages
        val cnt = rv.childCount
        // Only the children currently attached to the RecyclerView are visited.
        for (i in 0..<cnt) {
            val vh = rv.getChildViewHolder(rv.getChildAt(i)) as? PageRearrangeAdapter.PageViewHolder
            vh?.updatePosition()
        }
    }

    private fun saveAndFinish() {
        // The order goes to the repository before finishing, and setResult must come before finish
        // for the caller to receive RESULT_OK.
        viewModel.saveChanges()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the view model's hint flag, changed flag and page order to the bundle that returns
        // later as savedInstanceState.
        viewModel.onSaveInstanceState(outState)
    }
}
