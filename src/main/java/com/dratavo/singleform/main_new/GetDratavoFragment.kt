/*
 * Shows a screen whose close icon and action button both return via the activity's back press,
 * with the action button then also calling ExternalAppLauncher with the activity. The view binding
 * is created in onCreateView and released in onDestroyView, so it holds views only while the view
 * exists.
 */
package com.dratavo.singleform.main_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dratavo.common_uses.ExternalAppLauncher
import com.dratavo.singleform.databinding.FragmentGetDratavoBinding

class GetDratavoFragment : Fragment() {

    private var _binding: FragmentGetDratavoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so click handlers and other view
     * code must run only while the view exists.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = GetDratavoFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGetDratavoBinding.inflate(inflater, container, false)

        return binding.root.apply {
            binding.closeIcon.setOnClickListener { onCloseClick(it) }
            binding.buttonAction.setOnClickListener { onActionClick(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, and clearing the binding stops it holding the
        // destroyed view hierarchy.
        _binding = null
    }

    private fun onCloseClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onActionClick(view: View) {
        // The back press comes first, then the launcher is called with the same activity
        // reference, which may be null if the fragment is detached.
        activity?.onBackPressed()
        ExternalAppLauncher.launch(activity)
    }
}
