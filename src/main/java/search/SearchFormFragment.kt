/*
 * Shows a two-column grid of catalogue forms and forwards the query text, but does no matching
 * itself; results arrive only when the host activity calls back. The binding and the adapter live
 * from onCreateView until onDestroyView. Both public methods check binding first, so a call from
 * the host while no view exists is dropped.
 */
package search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.dratavo.common_uses.DensityUtils
import com.dratavo.singleform.databinding.FragmentSearchFormBinding
import com.dratavo.singleform.main_new.CatalogItem
import com.dratavo.singleform.main_new.MainNavigator
import formcategory.FormsAdapter
import formcategory.GridSpacingDecoration

/**
 * Searches the forms catalogue. Each change of the query goes to the host's SearchListener; the
 * host answers with showSearchResults, or resetSearch when nothing matches. A tapped form goes to
 * the host as a MainNavigator, like a form of a category.
 */
class SearchFormFragment : Fragment() {

    /**
     * Set to null in onDestroyView, so the fragment stops holding its views once they are
     * destroyed.
     */
    private var binding: FragmentSearchFormBinding? = null
    private var adapter: FormsAdapter? = null

    interface SearchListener {
        fun onSearchQueryChanged(query: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSearchFormBinding.inflate(inflater, container, false)
        this.binding = binding

        // The layout manager and the spacing decoration both use this value, so the gaps fall
        // between the same two columns.
        val spanCount = 2
        // as? yields null when the activity is not a MainNavigator, and the adapter is then built
        // with that null instead of the cast failing.
        val formsAdapter = FormsAdapter(activity as? MainNavigator)
        adapter = formsAdapter
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.recycler.adapter = formsAdapter
        binding.recycler.addItemDecoration(
            GridSpacingDecoration(spanCount, DensityUtils.dpToPx(12, requireContext()), true, 0)
        )
        // Nothing is searched yet, so neither results nor the empty state show.
        binding.noFormsContainer.visibility = View.GONE

        binding.searchQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit, including the clear from clearQuery, so emptying the field
            // sends an empty query; a null Editable also becomes an empty string, and nothing is
            // sent when the host is not a SearchListener.
            override fun afterTextChanged(s: Editable?) {
                (activity as? SearchListener)?.onSearchQueryChanged(s?.toString() ?: "")
            }
        })
        // clear() edits the Editable in place, which fires the watcher above.
        binding.clearQuery.setOnClickListener { binding.searchQuery.text.clear() }
        binding.backIcon.setOnClickListener { activity?.onBackPressed() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    /**
     * Shows the matching forms. Does nothing while the fragment has no view.
     */
    fun showSearchResults(catalog: List<CatalogItem>) {
        val binding = binding ?: return
        binding.noFormsContainer.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        adapter?.submitItems(catalog)
    }

    /**
     * Clears the results and shows the empty state. Does nothing while the fragment has no view.
     */
    fun resetSearch() {
        val binding = binding ?: return
        // The adapter is emptied as well as the grid hidden, so no earlier results stay in it.
        adapter?.submitItems(emptyList())
        binding.recycler.visibility = View.GONE
        binding.noFormsContainer.visibility = View.VISIBLE
    }

    companion object {
        fun newInstance() = SearchFormFragment()
    }
}
