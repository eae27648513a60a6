/*
 * Shows a text-settings panel, as a bottom sheet on phones or as a positioned AlertDialog on
 * tablets, whose controls mirror a single TextProperties object for one tool type. The properties
 * and tool type arrive as fragment arguments, with the properties serialized to JSON by Gson, and
 * are written back to the saved-state bundle under the same keys. onCreateDialog restores them,
 * then sets control visibility, listeners and view contents in that order. Each user change
 * updates a TextProperties field, refreshes the affected view and reports the change to the host
 * activity's ToolSettingsListener, which receives the whole object again on dismiss. Font and size
 * choices go through a secondary picker dialog held in dialog, while colors arrive through
 * applyColor, routed by flags set when a ColorPickerDialogFragment child is opened.
 */
package app.toolsettings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.base.BaseDialogFragment
import app.base.DialogShowListeners
import app.editor.choice.PopupPosition
import app.editor.choice.applyPosition
import app.editor.choice.TextSettingsDialogs
import app.editor.choice.doesTextFit
import app.ids.ViewIdRes
import app.picker.FontPickerAdapter
import app.picker.FontSizePickerAdapter
import app.picker.PickerAdapter
import app.res.ArrayRes
import app.res.DimenRes
import app.res.StringRes
import app.res.ViewIds
import app.text.TextProperties
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.FontLoader
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextboxTool
import com.dratavo.editor2.databinding.V3DialogTextSettingsRedesignBinding

/**
 * Text settings dialog implementation. Handles text-related properties as color, font, style and etc.
 * Should be used inside activity with implemented activity callback [ToolSettingsListener]
 */
internal class TextSettingsDialog : BaseDialogFragment(15) {
    /**
     * Assigned in onAttach and cleared in onDetach; every notification uses a safe call, so
     * nothing is reported while detached.
     */
    private var callback: ToolSettingsListener? = null
    /**
     * Working copy edited by every handler; restoreState fills it, and onDismiss hands it back to
     * the host together with toolType.
     */
    private lateinit var textProperties: TextProperties
    /**
     * One of "text", "textbox" or "sticky" in practice; it decides which controls are visible,
     * which default content is used, and whether a font size must pass the fit check.
     */
    private lateinit var toolType: String
    /**
     * The font or font-size picker created by showPicker, not this fragment's own dialog;
     * dismissDialog and onPause close whichever picker was shown last.
     */
    private var dialog: Dialog? = null
    private lateinit var binding: V3DialogTextSettingsRedesignBinding
    /**
     * Set when a color picker is opened and cleared only by resetPickerFlags; applyColor checks
     * border, then background, then text, so if border and text are both set a color goes to the
     * border.
     */
    private var borderPickerOpen = false
    private var backgroundPickerOpen = false
    private var textPickerOpen = false

    /**
     * Uses the same keys and JSON form as newInstance, so restoreState reads a saved bundle and
     * the original arguments the same way.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TYPE, toolType)
        val gson = Gson()
        outState.putString(ARG_PROPERTIES, gson.toJson(textProperties))
    }

    override fun getTheme(): Int {
        return StyleResourceIds.dialogTheme
    }

    /**
     * restoreState must run before updateToolVisibility and updateViews, because both read
     * toolType and textProperties.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = V3DialogTextSettingsRedesignBinding.inflate(layoutInflater)
        val dialog: Dialog = if (DensityUtils.isTablet(activity)) {
            //On tablet device create a plain dialog
            AlertDialog.Builder(requireActivity(), theme)
                .setView(binding.root).create()
        } else {
            BottomSheetDialog(requireActivity(), theme)
        }
        dialog.setContentView(binding.root)
        // A saved bundle is preferred over the arguments because it holds the properties as
        // edited, not as first passed.
        if (savedInstanceState != null)
            restoreState(savedInstanceState)
        else
            restoreState(arguments)
        updateToolVisibility()
        bindListeners()
        updateViews()
        // Makes the sheet's container view transparent, so only the layout's own background is
        // drawn behind the content.
        if (dialog is BottomSheetDialog) {
            dialog.setOnShowListener(DialogShowListeners.createOnShowListener())
            val window = dialog.window
            if (window != null) {
                val viewById = window.findViewById<View>(ViewIdRes.bottom_sheet_container)
                viewById?.setBackgroundResource(android.R.color.transparent)
            }
        }
        // Runs for both dialog types; when the container id is not found in the window, the safe
        // call skips it.
        dialog.window?.let {
            val viewById = it.findViewById<View>(ViewIdRes.bottom_sheet_container)
            viewById?.setBackgroundResource(android.R.color.transparent)
        }
        val tabletMode = DensityUtils.isTablet(context)

        // On tablets, requireArguments throws for an instance created without arguments, so tablet
        // instances must come from newInstance.
        if (tabletMode) {
            binding.topGreyView.visibility = View.GONE

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val positionWithSize = requireArguments().getParcelable<PopupPosition>(ARG_DISPLAY_OPTIONS)

            if (positionWithSize != null) {
                val window = dialog.window
                if (window != null) {
                    window.applyPosition(positionWithSize)
                    // A negative width means the position carries no usable width, so the fixed
                    // dialog width is written after applyPosition and ends up as the width in the
                    // attributes; for example, width -1 becomes the text_settings_dialog_width
                    // dimension.
                    if (positionWithSize.width < 0) {
                        window.attributes.width =
                            resources.getDimensionPixelOffset(DimenRes.text_settings_dialog_width)
                    }
                }
            }
        }
        return dialog
    }

    /**
     * A non-null bundle supplies the properties as JSON and the type, which falls back to "text"
     * if the key is missing; a null bundle gives a "text" tool with that tool's default content.
     */
    private fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            val string = bundle.getString(ARG_PROPERTIES)
            val gson = Gson()
            textProperties = gson.fromJson(string, TextProperties::class.java)
            toolType = bundle.getString(TYPE, "text")
        } else {
            toolType = "text"
            textProperties = createDefaultProperties(toolType)
        }
    }

    /**
     * Pushes every property into the views once at creation; later handlers refresh only the views
     * they change.
     */
    private fun updateViews() {
        showFontName(textProperties.fontFamily)
        showTextColor(textProperties.textColorValue())
        showFontSizeText(textProperties.fontSize.toInt())
        tintColorView(textProperties.bgColorValue(), binding.ivBackgroundColor)
        tintColorView(textProperties.borderColorValue(), binding.ivBorderColor)
        updateStyleButtons(textProperties.fontFamily)
        updateAlignment(textProperties.align, textProperties.valign)
        binding.btnUnderline.isSelected = textProperties.underline
    }

    /**
     * "textbox" shows background, border and vertical-alignment controls, "sticky" shows
     * background and vertical alignment but no border, and "text" or any other type shows none of
     * them. When a background is shown, the color label is switched to the text-color label.
     */
    private fun updateToolVisibility() {
        val isTextBox = "textbox" == toolType
        val isSticky = "sticky" == toolType
        val showBackground = isTextBox || isSticky
        binding.ivBackgroundColor.visibility =
            if (showBackground) View.VISIBLE else View.GONE
        binding.tvBackgroundColor.visibility =
            if (showBackground) View.VISIBLE else View.GONE
        binding.ivBorderColor.visibility = if (isTextBox) View.VISIBLE else View.GONE
        binding.tvBorderColor.visibility = if (isTextBox) View.VISIBLE else View.GONE
        binding.btnVerticalUp.visibility = if (showBackground) View.VISIBLE else View.GONE
        binding.btnVerticalCenter.visibility =
            if (showBackground) View.VISIBLE else View.GONE
        binding.btnVerticalDown.visibility =
            if (showBackground) View.VISIBLE else View.GONE
        binding.verticalGravitySeparator.visibility =
            if (showBackground) View.VISIBLE else View.GONE
        if (showBackground) {
            binding.tvColor.setText(StringRes.text_color_label)
        }
    }

    /**
     * Routes a picked color by the picker-open flags; with no flag set, the color is dropped.
     */
    fun applyColor(@ColorInt color: Int) {
        if (borderPickerOpen) {
            applyBorderColor(color)
        } else if (backgroundPickerOpen) {
            applyBackgroundColor(color)
        } else if (textPickerOpen) {
            applyTextColor(color)
        }
    }

    /**
     * Closes the picker dialog held in dialog before the swatch is tinted and the value is stored.
     */
    private fun applyBackgroundColor(@ColorInt color: Int) {
        dismissDialog()
        tintColorView(color, binding.ivBackgroundColor)
        // Stored as six hex digits without alpha; see formatColorHex.
        textProperties.bgColor = formatColorHex(color)
        callback?.onChangeBackgroundColor(textProperties.bgColor)
    }


    private fun applyBorderColor(@ColorInt textColor: Int) {
        dismissDialog()
        tintColorView(textColor, binding.ivBorderColor)
        textProperties.borderColor = formatColorHex(textColor)
        callback?.onChangeBorderColor(textProperties.borderColor)
    }

    /**
     * updateStyleButtons receives the new family directly, so calling it before the property is
     * assigned still checks the new font. The bold and italic flags in textProperties are kept
     * even when the font disables those buttons.
     */
    private fun applyFont(newFontFamily: String) {
        updateStyleButtons(newFontFamily)
        showFontName(newFontFamily)
        textProperties.fontFamily = newFontFamily
        callback?.onChangeFont(textProperties.fontFamily)
    }

    private fun applyFontSize(size: Int) {
        // The text tool always takes the new size, other tools only if the text still fits
        if (doesTextFit(textProperties, size.toFloat(), requireContext()) ||
            TextUtils.isEmpty(toolType) || toolType == "text"
        ) {
            showFontSizeText(size)
            textProperties.fontSize = size.toFloat()
            callback?.onChangeFontSize(size)
        }
    }

    /**
     * Does not dismiss the picker dialog, unlike the background and border paths.
     */
    private fun applyTextColor(@ColorInt textColor: Int) {
        showTextColor(textColor)
        textProperties.textColor = formatColorHex(textColor)
        callback?.onChangeTextColor(textProperties.textColor)
    }

    /**
     * "text" and "textbox" get their own default content; any other value, including null and
     * "sticky", gets the sticky default.
     */
    private fun createDefaultProperties(type: String?): TextProperties {
        return if (type == "text") {
            TextProperties(AbstractTextTool.defaultContent)
        } else if (type == "textbox") {
            TextProperties(TextboxTool.textBoxDefaultContent)
        } else {
            TextProperties(StickyTool.stickyToolsDefaultContent)
        }
    }

    /**
     * The view's drawable must be a LayerDrawable holding a GradientDrawable under the
     * color_preview id; otherwise a cast fails. Only an exact match with opaque white gets a 1 dp
     * gray stroke, so the white swatch has an edge; for example, 0x80FFFFFF gets no stroke.
     */
    private fun tintColorView(color: Int, view: ImageView) {
        val layerDrawable = view.drawable as LayerDrawable
        val togglePreviewColor = layerDrawable.findDrawableByLayerId(ViewIds.color_preview)
        val circle: GradientDrawable = togglePreviewColor as GradientDrawable
        circle.setColor(color)
        if (color == Color.WHITE) {
            circle.setStroke(DensityUtils.dpToPx(1, context), Color.GRAY)
        } else {
            circle.setStroke(0, Color.TRANSPARENT)
        }
    }

    /**
     * The font name is drawn in its own typeface, loaded through FontLoader from the label's
     * context.
     */
    private fun showFontName(newFontFamily: String) {
        binding.tvFontName.text = newFontFamily
        binding.tvFontName.typeface = FontLoader.getTypeface(binding.tvFontName.context, newFontFamily, false, false)
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * For a supported style the button mirrors the stored flag; for an unsupported one it is
     * deselected, disabled and dimmed to half alpha, and the stored flag is left unchanged.
     */
    private fun updateStyleButtons(fontFamily: String?) {
        if (AbstractTextTool.isFontSupportedBold(fontFamily)) {
            binding.btnBold.setSelected(textProperties.bold)
            binding.btnBold.setEnabled(true)
            binding.btnBold.setAlpha(1.0f)
        } else {
            binding.btnBold.setSelected(false)
            binding.btnBold.setEnabled(false)
            binding.btnBold.setAlpha(0.5f)
        }
        if (AbstractTextTool.isFontSupportedItalic(fontFamily)) {
            binding.btnItalic.setSelected(textProperties.italic)
            binding.btnItalic.setEnabled(true)
            binding.btnItalic.setAlpha(1.0f)
        } else {
            binding.btnItalic.setSelected(false)
            binding.btnItalic.setEnabled(false)
            binding.btnItalic.setAlpha(0.5f)
        }
    }

    /**
     * Only "center" and "right" select those buttons, so null or any other value shows left;
     * likewise only "middle" and "bottom" are matched, and everything else shows top.
     */
    private fun updateAlignment(alignment: String?, valign: String?) {
        if (alignment == "center") {
            binding.btnAlignLeft.setSelected(false)
            binding.btnAlignCenter.setSelected(true)
            binding.btnAlignRight.setSelected(false)
        } else if (alignment == "right") {
            binding.btnAlignLeft.setSelected(false)
            binding.btnAlignCenter.setSelected(false)
            binding.btnAlignRight.setSelected(true)
        } else { //left align (by default or direct setup)
            binding.btnAlignLeft.setSelected(true)
            binding.btnAlignCenter.setSelected(false)
            binding.btnAlignRight.setSelected(false)
        }
        if (valign == "middle") {
            binding.btnVerticalUp.setSelected(false)
            binding.btnVerticalCenter.setSelected(true)
            binding.btnVerticalDown.setSelected(false)
        } else if (valign == "bottom") {
            binding.btnVerticalUp.setSelected(false)
            binding.btnVerticalCenter.setSelected(false)
            binding.btnVerticalDown.setSelected(true)
        } else { //top (default)
            binding.btnVerticalUp.setSelected(true)
            binding.btnVerticalCenter.setSelected(false)
            binding.btnVerticalDown.setSelected(false)
        }
    }

    /**
     * The font-name label doubles as the text-color preview; white text gets a gray backing from
     * updateTextColorBackground so it stays readable.
     */
    private fun showTextColor(@ColorInt color: Int) {
        binding.tvFontName.setTextColor(color)
        updateTextColorBackground(color)
        tintColorView(color, binding.ivTextColor)
    }

    private fun showFontSizeText(size: Int) {
        // The size is formatted through the text_size_format string resource.
        binding.tvTextSize.text = getString(StringRes.text_size_format, size)
    }

    /**
     * show() only commits a fragment transaction, so the flag is set before the picker can report
     * a color back through applyColor.
     */
    private fun openBackgroundColorPicker() {
        ColorPickerDialogFragment.newInstance(
                textProperties.bgColorValue(),
                COLOR_TYPE_BACKGROUND,
                requireArguments().getParcelable(ARG_DISPLAY_OPTIONS)
        ).show(childFragmentManager, "")
        backgroundPickerOpen = true
    }

    private fun openBorderColorPicker() {
        ColorPickerDialogFragment.newInstance(
                textProperties.borderColorValue(),
                COLOR_TYPE_BORDER,
                requireArguments().getParcelable(ARG_DISPLAY_OPTIONS)
        ).show(childFragmentManager, "")
        borderPickerOpen = true
    }

    /**
     * The start index is the current family's position in the font array, or -1 when the family is
     * not listed; that value is passed on to createDialog as it is.
     */
    private fun showFontPicker() {
        showPicker(
            StringRes.font_picker_title,
            resources.getStringArray(ArrayRes.editor_toolbar_fonts).indexOf(
                textProperties.fontFamily
            ),
            FontPickerAdapter(
                resources.getStringArray(ArrayRes.editor_toolbar_fonts),
                textProperties.fontFamily,
                FontPickerAdapter.Listener { newFont: String ->
                    applyFont(
                        newFont
                    )
                }
            )
        )
    }

    /**
     * The float size is truncated before lookup, so 14.7 is searched as 14; a size not in the
     * array gives index -1.
     */
    private fun showFontSizePicker() {
        showPicker(
            StringRes.font_size_picker_title,
            resources.getIntArray(ArrayRes.editor_toolbar_font_size)
                .indexOf(textProperties.fontSize.toInt()),
            FontSizePickerAdapter(
                resources.getIntArray(ArrayRes.editor_toolbar_font_size),
                textProperties.fontSize.toInt(),
                FontSizePickerAdapter.Listener { newSize: Int ->
                    applyFontSize(
                        newSize
                    )
                }
            )
        )
    }

    private fun openTextColorPicker() {
        ColorPickerDialogFragment.newInstance(
                textProperties.textColorValue(),
                COLOR_TYPE_TEXT,
                requireArguments().getParcelable(ARG_DISPLAY_OPTIONS)
        ).show(childFragmentManager, "")
        textPickerOpen = true
    }

    /**
     * cornerRadius on GradientDrawable is in pixels, so this is 5 px regardless of density.
     */
    private fun updateTextColorBackground(@ColorInt color: Int) {
        if (color == Color.WHITE) {
            val shape = GradientDrawable()
            shape.setColor(Color.GRAY)
            shape.cornerRadius = 5f
            binding.tvFontName.background = shape
        } else {
            binding.tvFontName.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * The mask drops the alpha byte: 0x80FF0000 gives "FF0000" and 0xFF00000A gives "00000A", so
     * transparency is not kept.
     */
    private fun formatColorHex(color: Int): String {
        return String.format("%06X", 0xFFFFFF and color)
    }

    /**
     * The host context must implement ToolSettingsListener; otherwise attaching throws
     * NullPointerException at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? ToolSettingsListener
        if (callback == null) {
            throw NullPointerException("CARAMBA! Activity doesn't implement TextSettingsDialogFragmentRedesign.ActivityCallback!")
        }
    }

    /**
     * A fragment restored from saved state is dismissed at once instead of being shown again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            //Dismiss dialog when it is recreated from a saved state
            dismiss()
        }
    }

    /**
     * The host receives the full edited properties and tool type before the base class handles the
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        callback?.onDismiss(textProperties, toolType)
        super.onDismiss(dialog)
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    /**
     * With no activity nothing is shown; otherwise dialog is pointed at the new picker, which is
     * where later dismiss calls act.
     */
    private fun showPicker(@androidx.annotation.StringRes title: Int, index: Int, adapter: PickerAdapter<*>) {
        if (activity == null) {
            return
        }
        dialog = TextSettingsDialogs.createDialog(
                requireActivity(),
                title,
                adapter,
                index,
                requireArguments().getParcelable(ARG_DISPLAY_OPTIONS)
        )

        dialog?.show()
    }

    /**
     * The size array is read once here and shared by both step buttons, so the steps move through
     * the same list the size picker shows.
     */
    private fun bindListeners() {
        binding.tvFont.setOnClickListener { onFontClicked(it) }
        binding.tvFontSize.setOnClickListener { onFontSizeClicked(it) }
        binding.tvColor.setOnClickListener { onTextColorClicked(it) }
        binding.tvBackgroundColor.setOnClickListener { onBackgroundColorClicked(it) }
        binding.tvBorderColor.setOnClickListener { onBorderColorClicked(it) }
        binding.btnBold.setOnClickListener { onToggleBoldClicked(it) }
        binding.btnItalic.setOnClickListener { onToggleItalicClicked(it) }
        binding.btnUnderline.setOnClickListener { onToggleUnderlineClicked(it) }
        binding.btnAlignLeft.setOnClickListener { onAlignLeftClicked(it) }
        binding.btnAlignCenter.setOnClickListener { onAlignCenterClicked(it) }
        binding.btnAlignRight.setOnClickListener { onAlignRightClicked(it) }
        binding.btnVerticalUp.setOnClickListener { onVerticalUpClicked(it) }
        binding.btnVerticalCenter.setOnClickListener { onVerticalCenterClicked(it) }
        binding.btnVerticalDown.setOnClickListener { onVerticalDownClicked(it) }
        val sizes = resources.getIntArray(ArrayRes.editor_toolbar_font_size)
        binding.ivTextSizeDown.setOnClickListener { onDecreaseClicked(sizes, it) }
        binding.ivTextSizeUp.setOnClickListener { onIncreaseClicked(sizes, it) }
    }

    private fun onFontClicked(view: View) {
        showFontPicker()
    }

    private fun onFontSizeClicked(view: View) {
        showFontSizePicker()
    }

    private fun onTextColorClicked(view: View) {
        openTextColorPicker()
    }

    private fun onBackgroundColorClicked(view: View) {
        openBackgroundColorPicker()
    }

    private fun onBorderColorClicked(view: View) {
        openBorderColorPicker()
    }

    /**
     * Each toggle flips the stored flag, mirrors it on the button and sends an explicit on or off
     * style, so the host never has to track the previous state.
     */
    private fun onToggleBoldClicked(view: View) {
        textProperties.bold = !textProperties.bold
        view.isSelected = textProperties.bold
        callback?.onChangeStyle(if (textProperties.bold) TextStyle2.BOLD else TextStyle2.NOT_BOLD)
    }

    private fun onToggleItalicClicked(view: View) {
        textProperties.italic = !textProperties.italic
        view.isSelected = textProperties.italic
        callback?.onChangeStyle(if (textProperties.italic) TextStyle2.ITALIC else TextStyle2.NOT_ITALIC)
    }

    private fun onToggleUnderlineClicked(view: View) {
        textProperties.underline = !textProperties.underline
        view.isSelected = textProperties.underline
        callback?.onChangeStyle(if (textProperties.underline) TextStyle2.UNDERLINE else TextStyle2.NOT_UNDERLINE)
    }

    /**
     * The tapped button's selection is flipped while the other two are cleared, and the property
     * is set to "left" regardless of the button's new state.
     */
    private fun onAlignLeftClicked(view: View) {
        view.isSelected = !view.isSelected
        binding.btnAlignCenter.isSelected = false
        binding.btnAlignRight.isSelected = false
        textProperties.align = "left"
        callback?.onChangeGravity(Alignment.LEFT)
    }

    private fun onAlignCenterClicked(view: View) {
        view.isSelected = !view.isSelected
        binding.btnAlignLeft.isSelected = false
        binding.btnAlignRight.isSelected = false
        textProperties.align = "center"
        callback?.onChangeGravity(Alignment.CENTER)
    }

    private fun onAlignRightClicked(view: View) {
        view.isSelected = !view.isSelected
        binding.btnAlignLeft.isSelected = false
        binding.btnAlignCenter.isSelected = false
        textProperties.align = "right"
        callback?.onChangeGravity(Alignment.RIGHT)
    }

    /**
     * The values "top", "middle" and "bottom" are the ones updateAlignment matches when views are
     * refreshed.
     */
    private fun onVerticalUpClicked(view: View) {
        view.isSelected = !view.isSelected
        binding.btnVerticalCenter.isSelected = false
        binding.btnVerticalDown.isSelected = false
        textProperties.valign = "top"
        callback?.onChangeGravity(Alignment.TOP)
    }

    private fun onVerticalCenterClicked(view: View) {
        view.isSelected = !view.isSelected
        binding.btnVerticalUp.isSelected = false
        binding.btnVerticalDown.isSelected = false
        textProperties.valign = "middle"
        callback?.onChangeGravity(Alignment.MIDDLE)
    }

    private fun onVerticalDownClicked(view: View) {
        view.isSelected = !view.isSelected
        binding.btnVerticalUp.isSelected = false
        binding.btnVerticalCenter.isSelected = false
        textProperties.valign = "bottom"
        callback?.onChangeGravity(Alignment.BOTTOM)
    }

    /**
     * Steps to the next entry in the size array; with sizes [8, 10, 12], a current 12 gives index
     * 3, so getOrNull returns null and nothing happens, and a current 11, which is not listed,
     * gives index 0, so the size becomes 8. The result still goes through the fit check in
     * applyFontSize.
     */
    private fun onIncreaseClicked(values: IntArray, view: View) {
        val newSize = values.getOrNull(values.indexOf(textProperties.fontSize.toInt()) + 1)
        newSize?.let { applyFontSize(it) }
    }

    /**
     * Steps to the previous entry; at the first entry, or for a size not in the array, the index
     * is -1 or -2, so nothing changes.
     */
    private fun onDecreaseClicked(values: IntArray, view: View) {
        val newSize = values.getOrNull(values.indexOf(textProperties.fontSize.toInt()) - 1)
        newSize?.let { applyFontSize(it) }
    }

    /**
     * Public so code outside this class can clear the routing once a color picker closes;
     * otherwise the flags stay set until onPause.
     */
    fun resetPickerFlags() {
        textPickerOpen = false
        backgroundPickerOpen = false
        borderPickerOpen = false
    }

    /**
     * After pausing, the picker dialog is closed and every flag is false, so a color passed to
     * applyColor is ignored until a picker is opened again.
     */
    override fun onPause() {
        dialog?.dismiss()
        resetPickerFlags()
        super.onPause()
    }

    /**
     * The key constants are shared by newInstance, onSaveInstanceState and restoreState; the
     * COLOR_TYPE values tell ColorPickerDialogFragment which color it is editing.
     */
    companion object {
        private const val ARG_DISPLAY_OPTIONS = "DISPLAY_OPTIONS"
        private const val ARG_PROPERTIES = "properties"
        private const val TYPE = "TYPE"
        private const val COLOR_TYPE_TEXT = 11
        private const val COLOR_TYPE_BACKGROUND = 12
        private const val COLOR_TYPE_BORDER = 13

        /**
         * The properties travel as a Gson JSON string rather than a Parcelable, and the display
         * options may be null; only the tablet path in onCreateDialog reads them there.
         */
        fun newInstance(toolType: String, properties: TextProperties,
                        textToolbarDisplayOptions: PopupPosition?): DialogFragment {
            val args = Bundle()
            args.putString(TYPE, toolType)
            args.putString(ARG_PROPERTIES, Gson().toJson(properties))
            args.putParcelable(ARG_DISPLAY_OPTIONS, textToolbarDisplayOptions)
            val instance: DialogFragment = TextSettingsDialog()
            instance.arguments = args
            return instance
        }
    }
}
