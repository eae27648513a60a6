/*
 * Shows a rate-the-app screen. The close icon and the action button both leave through the
 * activity's back handling, and the button then launches another app by a fixed package name
 * through ExternalAppLauncher.
 */
package com.dratavo.singleform.main_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dratavo.common_uses.ExternalAppLauncher
import com.dratavo.singleform.databinding.FragmentRateAppBinding

class RateAppFragment : Fragment() {

    private var binding: FragmentRateAppBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; at any other time the non-null assertion
     * throws.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRateAppBinding.inflate(inflater, container, false)
        val root = requireBinding.root
        requireBinding.closeIcon.setOnClickListener(::onCloseClicked)
        requireBinding.buttonAction.setOnClickListener(::onButtonClicked)
        return root
    }

    private fun onCloseClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onButtonClicked(view: View) {
        activity?.onBackPressed()
        ExternalAppLauncher.openApp(activity, "com.dratavo.singleform.w9")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to views after they are destroyed.
        binding = null
    }

    companion object {
        fun newInstance() = RateAppFragment()
    }
}
