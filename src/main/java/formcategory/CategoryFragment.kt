/*
 * Shows one catalog category as a two-column grid: a full-width title header followed by its
 * forms. newInstance packs the title and the form list into the arguments, and onCreateView reads
 * them back through buildItems, hands the list to a FormsAdapter and sets up the grid, the spacing
 * and the toolbar clicks. The fragment passes itself to the adapter as the click listener and
 * forwards form taps to the host activity.
 */
package formcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.dratavo.common_uses.DensityUtils
import com.dratavo.singleform.databinding.FragmentCategoryBinding
import com.dratavo.singleform.main_new.CatalogItem as FormsData
import com.dratavo.singleform.main_new.MainActivityNewDesign
import com.dratavo.singleform.main_new.MainNavigator
import java.io.Serializable

class CategoryFragment : Fragment(), MainNavigator {

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding only works between those two
     * calls.
     */
    private var binding: FragmentCategoryBinding? = null

    private val getBinding get() = binding!!

    /**
     * Position 0 is always the header built from TITLE, which HeaderSpanSizeLookup and the
     * decoration's header count of 1 both rely on; FORMS must hold the list stored by newInstance.
     */
    private fun buildItems(): List<FormsData> {
        val title = arguments?.getString(TITLE) ?: ""
        val items: MutableList<FormsData> = mutableListOf(FormsData.CatalogHeader(title))
        val forms = arguments?.getSerializable(FORMS) as List<FormsData.Form>

        items.addAll(forms)

        return items
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryBinding.inflate(inflater, container, false)

        val rootView = getBinding.root

        // Must match the 2 returned by HeaderSpanSizeLookup so that the header fills exactly one
        // row.
        val spanCount = 2
        val manager = GridLayoutManager(requireContext(), spanCount)
        manager.spanSizeLookup = HeaderSpanSizeLookup()

        val formsRecycler = getBinding.formsRecycler
        formsRecycler.layoutManager = manager

        val adapter = FormsAdapter(this)
        adapter.submitItems(buildItems())

        formsRecycler.adapter = adapter
        formsRecycler.addItemDecoration(
            GridSpacingDecoration(
                spanCount,
                DensityUtils.dpToPx(12, formsRecycler.context),
                true,
                1
            )
        )

        getBinding.backIcon.setOnClickListener { (activity as? ComponentActivity)?.onBackPressed() }
        getBinding.searchIcon.setOnClickListener {
            (activity as MainActivityNewDesign).openSearch()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the fragment does not hold them after its view is gone.
        binding = null
    }

    // The header at position 0 takes the whole row.
    class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) 2 else 1
        }
    }

    override fun onPopularFormClicked(item: FormsData.Form) {
        (activity as? MainNavigator)?.onPopularFormClicked(item)
    }

    companion object {
        fun newInstance(title: String, forms: List<FormsData.Form>): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putSerializable(FORMS, forms as Serializable)
            fragment.arguments = bundle

            return fragment
        }

        const val TITLE = "Title"
        const val FORMS = "Forms"
    }
}
