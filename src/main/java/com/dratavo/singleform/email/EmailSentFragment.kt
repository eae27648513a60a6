/*
 * Inflates FragmentEmailSentBinding and wires both its close icon and its action button to finish
 * the hosting activity. The binding exists only between onCreateView and onDestroyView, and
 * getBinding throws if read outside that window.
 */
package com.dratavo.singleform.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dratavo.singleform.databinding.FragmentEmailSentBinding

class EmailSentFragment : Fragment() {

    private var binding: FragmentEmailSentBinding? = null
    private val getBinding: FragmentEmailSentBinding
        get() = binding!!

    companion object {
        fun create() = EmailSentFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailSentBinding.inflate(inflater, container, false)
        val view = getBinding.root
        getBinding.closeIcon.setOnClickListener { activity?.finish() }
        getBinding.buttonAction.setOnClickListener { activity?.finish() }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references that would otherwise outlive the destroyed
        // view.
        this.binding = null
    }
}
