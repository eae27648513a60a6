/*
 * Shows a terms page in a web view with a progress bar until the page finishes loading or reports
 * an error, and shows an action area once the user scrolls near the bottom, if the creation
 * arguments allow it. newInstance stores the visibility flag in the arguments, onCreateView sets
 * up the web view and starts loading, onBottomReached reads the flag, and button clicks go to the
 * host activity when it implements ActionListener.
 */
package com.dratavo.singleform.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.dratavo.common_uses.StringResourceIds
import com.dratavo.singleform.databinding.ActivityTermsNewDesignBinding

class TermsFragment : Fragment(), TermsWebView.OnBottomReachedListener {

    /**
     * Non-null only from onCreateView until onDestroyView; requireBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: ActivityTermsNewDesignBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityTermsNewDesignBinding.inflate(inflater, container, false)
        val root = requireBinding().root

        requireBinding().webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The null-safe access means a callback arriving after onDestroyView has
                    // cleared the binding does nothing instead of throwing.
                    binding?.progressBar?.visibility = View.GONE
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    binding?.progressBar?.visibility = View.GONE
                }
            }
            // With offset 20, the callback fires once 20 pixels or less of content remain below
            // the visible area.
            configureBottomListener(this@TermsFragment, 20)
            loadUrl(getString(StringResourceIds.TERMS_URL))
        }

        requireBinding().progressBar.visibility = View.VISIBLE
        requireBinding().buttonAction.setOnClickListener(::onActionButtonClick)
        return root
    }

    /**
     * Runs on every scroll event near the bottom, so it can repeat; missing arguments or a missing
     * key leave the action area hidden.
     */
    override fun onBottomReached(v: View) {
        requireBinding().layoutAction.visibility = if (arguments?.getBoolean(
                IS_VISIBLE_ARG_KEY,
                false
            ) == true
        ) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is cleared, because requireBinding would throw afterwards.
        requireBinding().webView.destroy()
        binding = null
    }

    private fun requireBinding(): ActivityTermsNewDesignBinding = checkNotNull(binding)

    /**
     * Clicks are ignored when the host activity does not implement ActionListener.
     */
    private fun onActionButtonClick(view: View) {
        (activity as? ActionListener)?.onActionClick()
    }

    fun interface ActionListener {
        fun onActionClick()
    }

    companion object {
        private const val IS_VISIBLE_ARG_KEY = "isActionButtonVisible"

        fun newInstance(isActionButtonVisible: Boolean): TermsFragment {
            val fragment = TermsFragment()
            val bundleArgs = Bundle()
            bundleArgs.putBoolean(IS_VISIBLE_ARG_KEY, isActionButtonVisible)
            fragment.arguments = bundleArgs
            return fragment
        }
    }
}
