/*
 * Lets the user type a name, shows it in a script font and picks another font from a popup. It
 * then hands the text, font name and edit details to the presenter for saving. The factory builds
 * the arguments that carry the initial content and an edit flag. The presenter is injected and
 * attached while the view is created. The preview's tag carries the chosen font's display name
 * from the popup to the save call. Focus and the keyboard are requested shortly after the view
 * appears and again when the popup closes.
 */
package app.fontpicker

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsTracker
import app.base.BaseFragment
import app.base.Result
import app.common.KeyboardUtils
import app.editor.choice.PopupPosition
import app.editor.choice.TextSettingsDialogs as ViewLocationUtils
import app.res.CheckmarkColors
import app.res.StringIds
import app.signature.SignatureToolsFragment
import app.signature.TextStyleDialog
import com.google.gson.Gson
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.data.entity.editor.TextToolContent
import com.dratavo.common_uses.mvp_base.MvpView
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import com.dratavo.editor2.databinding.FragmentTextSignRedesignBinding

class SignatureTextFragment : BaseFragment(), SignatureView {

    /**
     * Set by screenComponent.inject in onCreateView, which runs before attachView uses it.
     */
    lateinit var presenter: SignaturePresenter

    private lateinit var binding: FragmentTextSignRedesignBinding

    /**
     * Decoded from the arguments. It is non-null only when an existing tool was passed in, which
     * enables Save at the start and supplies the id sent on save.
     */
    private var textContent: TextToolContent? = null
    private var isEditMode = false
    private var textStyleDialog: DialogFragment? = null

    override fun getBasePresenter(): MvpView = presenter

    override fun attachContainer(container: Result) {
        sendResult(container)
    }

    override fun showSignatureTools() {
        replaceFragment(SignatureToolsFragment.newInstance(true), false)
    }

    /**
     * These names are stored in the preview tag and sent on save, so they must match the strings
     * fontFromName checks.
     */
    private fun getFontDisplayName(font: SignatureFont): String {
        return when(font) {
            SignatureFont.PETRA_SCRIPT_EF -> "PetraScriptEF"
            SignatureFont.SIGNATURE -> "signature"
            SignatureFont.JELLYKA_CUTTY_CUPCAKES -> "Jellyka CuttyCupcakes"
        }
    }

    private fun getFontAssetPath(font: SignatureFont): String {
        return when(font) {
            SignatureFont.PETRA_SCRIPT_EF -> "fonts/Petra Script EF Regular.ttf"
            SignatureFont.SIGNATURE -> "fonts/Signature Old.ttf"
            SignatureFont.JELLYKA_CUTTY_CUPCAKES -> "fonts/Jellyka CuttyCupcakes.ttf"
        }
    }

    /**
     * Any unrecognised name, including "Jellyka CuttyCupcakes", falls to the default branch.
     */
    private fun fontFromName(name: String): SignatureFont {
        return when(name) {
            "PetraScriptEF" -> SignatureFont.PETRA_SCRIPT_EF
            "signature" -> SignatureFont.SIGNATURE
            else -> SignatureFont.JELLYKA_CUTTY_CUPCAKES
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val fullName = editable.toString().trim()
            // A blank input shows the placeholder string instead of nothing.
            binding.previewContainer.text = if (fullName.isEmpty()) getString(StringIds.FULL_NAME) else fullName

            val color = if (editable.trim().isEmpty()) CheckmarkColors.PLACEHOLDER else CheckmarkColors.ACTIVE
            binding.previewContainer.setTextColor(ContextCompat.getColor(requireContext(), color))
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            // Save is enabled only while the trimmed input has content, so spaces alone keep it
            // disabled.
            binding.save.isEnabled = binding.nameInput.text.trim().isNotEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scheduleFocus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments exist only when the factory got a tool. Without them, textContent stays null
        // and isEditMode stays false.
        if (arguments != null) {
            textContent = Gson().fromJson(
                requireArguments().getString("TEXT_TOOL_CONTENT_KEY"),
                TextToolContent::class.java
            )
            isEditMode = requireArguments().getBoolean("isEditKey", false)
        }
        screenComponent.inject(this)

        binding = FragmentTextSignRedesignBinding.inflate(inflater, container, false)

        val root = binding.root

        binding.close.setOnClickListener(this::onCloseClicked)

        // Filled before the watcher is attached, so this setText does not trigger it and the
        // preview is set directly.
        textContent?.let { textContent ->
            binding.nameInput.setText(textContent.text)
            binding.previewContainer.text = textContent.text
        }

        binding.nameInput.addTextChangedListener(textWatcher)

        // The preview always starts in the Jellyka font, in edit mode too, and the tag records
        // that font's display name.
        val typeface: Typeface = Typeface.createFromAsset(
            requireContext().assets, getFontAssetPath(SignatureFont.JELLYKA_CUTTY_CUPCAKES))

        binding.previewContainer.typeface = typeface
        binding.previewContainer.tag = getFontDisplayName(SignatureFont.JELLYKA_CUTTY_CUPCAKES)

        binding.save.isEnabled = textContent != null

        binding.save.setOnClickListener(this::onSaveClicked)
        binding.changeStyle.paintFlags = binding.changeStyle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.changeStyle.setOnClickListener(this::onChangeStyleClicked)

        presenter.attachView(this)

        return root
    }

    private fun onCloseClicked(view: View) {
        KeyboardUtils.hideKeyboard(binding.nameInput)
        activity?.onBackPressed()
    }

    private fun onSaveClicked(view: View) {
        KeyboardUtils.hideKeyboard(binding.nameInput)
        saveSignature(isFileSignature = false)
    }

    private fun onChangeStyleClicked(view: View) {
        KeyboardUtils.hideKeyboard(binding.nameInput)
        // Posting runs the popup after the current click event has finished, following the
        // keyboard hide request.
        binding.nameInput.post { showTextStyleDialog() }
    }

    private fun showTextStyleDialog() {
        val textToPreview = binding.previewContainer.text.toString()
        val fonts = SignatureFont.values()
        val fontsAssets = fonts.map {getFontAssetPath(it)}
        val fontsNames = fonts.map {getFontDisplayName(it)}
        // Indices follow SignatureFont declaration order. A tag of "signature" maps to SIGNATURE,
        // index 2, which matches position 2 in fontsAssets and fontsNames.
        val selectedIndex = fonts.indexOf(fontFromName(binding.previewContainer.tag.toString()))
        val fontSelectionCallback = FontSelectionCallback(this)

        // RIGHT gravity makes x an offset from the right edge. On a 1080px screen, with the link
        // at window x 700 and 84dp equal to 252px, x is 1080 - 700 - 252 = 128.
        val popupPosition = PopupPosition(
            DensityUtils.screenWidth(context) - ViewLocationUtils.getWindowLocation(binding.changeStyle).x - DensityUtils.dpToPx(84, context),
            ViewLocationUtils.getWindowLocation(binding.changeStyle).y, Gravity.TOP or Gravity.RIGHT)

        textStyleDialog = TextStyleDialog.newInstance(
            textToPreview, selectedIndex, fontsAssets, fontsNames, fontSelectionCallback, popupPosition
        )
        (textStyleDialog as TextStyleDialog).show(requireActivity().supportFragmentManager, "TEXT_STYLE_DIALOG_TAG")
    }

    private fun saveSignature(isFileSignature: Boolean) {
        AnalyticsTracker.get(requireActivity())
            .track("editor_add_sign", "add_sign_type")
        getAnalytics().logEvent("Signature Added", "sign_type", "type")

        val signatureTextTool = textContent

        // Sends the raw, untrimmed input text, the content id only when content was passed in, the
        // edit flag and the font display name from the tag.
        presenter.saveSignature(
            binding.nameInput.text.toString(),
            isFileSignature,
            signatureTextTool?.id,
            isEditMode,
            binding.previewContainer.tag.toString())
    }

    private fun scheduleFocus() {
        // Does nothing if the view is already gone, and otherwise focuses the input and shows the
        // keyboard after 100 ms.
        view?.postDelayed({ this.focusNameInput() }, 100)
    }

    private fun focusNameInput() {
        binding.nameInput.requestFocus()
        KeyboardUtils.showKeyboard(binding.nameInput)
    }

    /**
     * Declaration order sets the indices used for the popup's selected font.
     */
    enum class SignatureFont {
        JELLYKA_CUTTY_CUPCAKES,
        PETRA_SCRIPT_EF,
        SIGNATURE
    }

    class FontSelectionCallback(private val fragment: SignatureTextFragment) : TextStyleDialog.TextStyleListener {

        /**
         * apiName becomes the tag, so it is what fontFromName later reads and what gets saved.
         */
        override fun onFontSelected(apiName: String, typeface: Typeface) {
            fragment.binding.previewContainer.typeface = typeface
            fragment.binding.previewContainer.tag = apiName
            fragment.textStyleDialog?.dismiss()
        }

        override fun onDismissed() {
            // Returns focus and the keyboard to the name input once the popup closes.
            fragment.scheduleFocus()
        }

    }

    class SignatureTextFactory internal constructor() {

        fun newInstance(signatureTextTool: SignatureTextTool?, isEdit: Boolean = false): SignatureTextFragment {
            val fragment = SignatureTextFragment()
            // With a null tool no arguments are set, so isEdit is ignored and the fragment opens
            // empty and not in edit mode.
            signatureTextTool?.let {
                val arguments = Bundle()
                // These keys must match the ones read in onCreateView.
                arguments.putString(
                    "TEXT_TOOL_CONTENT_KEY",
                    Gson().toJson(signatureTextTool.properties.content)
                )
                arguments.putBoolean("isEditKey", isEdit)
                fragment.arguments = arguments
            }

            return fragment
        }
    }

    companion object {
        @JvmField val FACTORY = SignatureTextFactory()
    }
}
