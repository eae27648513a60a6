/*
 * Collects item descriptions through chained add calls, each stored as an ItemType paired with a
 * Bundle of string keys, and turns them into views only when render is called. render clears the
 * container, inflates one view per queued pair in insertion order, adds each view, then empties
 * the queue, so calling render again without new add calls leaves the container empty. Each
 * ItemType reads its own keys from the Bundle, fills its inflated binding and wires its widgets to
 * ToolCallbacks. Those callbacks receive selection changes, page indexes, validation state and
 * tutorial text; the class itself keeps no result state.
 */
package app.editor.toolpanel

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.common_uses.ColorRes
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor2.databinding.FillableToolConstructorDialogItemDividerBinding
import com.dratavo.editor2.databinding.FillableToolConstructorDialogItemExtraSelectionBinding
import com.dratavo.editor2.databinding.FillableToolConstructorDialogItemInputBinding
import com.dratavo.editor2.databinding.FillableToolConstructorDialogItemSwitchBinding
import com.dratavo.editor2.databinding.FillableToolConstructorDialogItemsListBinding
import app.editor.validation.ToolValidator
import app.res.DrawableRes
import app.res.StringRes

/**
 * A fluent API for constructing and rendering a dynamic list of editable data items into a ViewGroup.
 *
 * @see ItemType for the supported data types (Divider, ExtraSelection, Input, List, Switcher).
 * @see ToolCallbacks for the interaction hooks that this dialogue depends on.
 */
class FillableToolConstructorDialog {
    /**
     * Pending items in the order they were added; each Bundle carries only the keys its add method
     * writes, so absent keys read back as null, 0 or false in createView.
     */
    private val items = ArrayList<Pair<ItemType, Bundle>>()
    /**
     * Set at the start of each render from the container's context and only used inside render.
     */
    private lateinit var inflater: LayoutInflater

    /**
     * Each constant builds the view for one kind of item from its Bundle; bindTutorial is shared
     * by every kind except Divider.
     */
    private enum class ItemType {
        Divider {
            // Ignores the Bundle and callbacks, since a divider carries no data or interaction.
            override fun createView(
                layoutInflater: LayoutInflater,
                data: Bundle,
                callback: ToolCallbacks
            ): View = FillableToolConstructorDialogItemDividerBinding.inflate(layoutInflater).root
        },

        ExtraSelection {
            override fun createView(
                layoutInflater: LayoutInflater,
                data: Bundle,
                callback: ToolCallbacks
            ): View {
                // Read-only row showing a title and value; tapping it passes the ID_KEY value to
                // setPageIndex rather than editing anything in place.
                val binding = FillableToolConstructorDialogItemExtraSelectionBinding.inflate(layoutInflater)
                val pageIndex = data.getInt("ID_KEY")
                binding.title.text = data.getString("TITLE_KEY")
                binding.value.text = data.getString("VALUE_KEY")
                // ICON_KEY is only written by addExtraSelectionWithIcon; when present it is parsed
                // as a color string and tints the icon, which is otherwise left at its layout
                // visibility.
                data.getString("ICON_KEY")?.let {
                    binding.icon.run {
                        visibility = View.VISIBLE
                        imageTintList = ColorStateList.valueOf(Color.parseColor(it))
                    }
                }
                // A null or empty value is replaced by a placeholder string, so the row never
                // shows a blank value.
                if (binding.value.text.isNullOrEmpty()) binding.value.text = binding.value.context.getString(StringRes.emptyValuePlaceholder)
                binding.root.setOnClickListener { callback.setPageIndex(pageIndex) }

                // addExtraSelectionWithIcon writes no TUTORIAL_KEY, so rows built with an icon
                // never get the tutorial icon.
                data.getString("TUTORIAL_KEY")?.let { bindTutorial(binding.title, callback, it) }
                return binding.root
            }
        },

        Input {
            private val normalTypeface = Typeface.SANS_SERIF
            // Non-empty text is shown in a medium-weight face and empty text in the regular one.
            private val semiBoldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

            private fun resolveTypeface(value: String?): Typeface =
                if (value.isNullOrEmpty()) normalTypeface else semiBoldTypeface

            private fun validateAndShow(
                validator: ToolValidator,
                value: String,
                callback: ToolCallbacks,
                binding: FillableToolConstructorDialogItemInputBinding,
            ) {
                // The validator receives the callbacks as well as the text, and its result drives
                // the error display below.
                val isValid = validator.validate(value, callback)
                val context = binding.root.context
                showError(isValid, validator.getErrorMessage(context), binding, callback)
            }

            private fun showError(
                isValid: Boolean,
                errorMessage: String,
                binding: FillableToolConstructorDialogItemInputBinding,
                callback: ToolCallbacks
            ) {
                // Visibility is set before it is read back, so isErrorHidden equals isValid:
                // setRequired gets true for valid input and false otherwise, and both the message
                // and the input text switch between the default and error colors. The message text
                // is assigned even while hidden.
                binding.errorMessage.run {
                    visibility = if (isValid) View.GONE else View.VISIBLE
                    text = errorMessage
                    val isErrorHidden = visibility == View.GONE
                    callback.setRequired(isErrorHidden)
                    val color = ContextCompat.getColor(context, if (isErrorHidden) ColorRes.defaultText else ColorRes.errorText)
                    setTextColor(color)
                    binding.input.setTextColor(color)
                }
            }

            override fun createView(
                layoutInflater: LayoutInflater,
                data: Bundle,
                callback: ToolCallbacks
            ): View {
                val binding = FillableToolConstructorDialogItemInputBinding.inflate(layoutInflater)
                val selectionId = data.getInt("ID_KEY")
                // A missing parcelable, or one that is not a ToolValidator, yields null, which
                // turns off all validation for this field.
                val validator = data.getParcelable<Parcelable>("VALIDATOR_KEY") as? ToolValidator
                binding.title.text = data.getString("TITLE_KEY")

                // A null or absent value becomes an empty string; it is both the initial text and
                // the baseline for the focus-loss check below.
                val prevInput = data.getString("VALUE_KEY", null) ?: ""
                binding.input.run {
                    // The EditText takes the item's id as its view id.
                    id = selectionId
                    typeface = resolveTypeface(prevInput)
                    hint = data.getString("HINT_KEY")
                    setText(prevInput)
                    // setText runs before the watcher is attached, so the initial text is not
                    // reported through onItemSelected, but the initial validation result and
                    // setRequired are reported at once.
                    if (validator != null) validateAndShow(validator, prevInput, callback, binding)

                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                        // Every edit re-resolves the typeface, reports the full current text
                        // through onItemSelected and revalidates when a validator exists.
                        override fun afterTextChanged(editable: Editable?) {
                            val text = editable.toString()
                            typeface = resolveTypeface(text)
                            callback.onItemSelected(selectionId, text)
                            validator?.let { validateAndShow(validator, text, callback, binding) }
                        }
                    })
                    // The comparison is against the text present at creation, so this report fires
                    // on every focus loss while the text differs from that original value.
                    setOnFocusChangeListener { _, isFocused ->
                        val inputText = this.text.toString()
                        // Only the field with id 82 reports its changed value when it loses focus
                        if (!isFocused && prevInput != inputText && selectionId == 82) {
                            callback.onValueChanged(text.toString())
                        }
                    }
                }

                data.getString("TUTORIAL_KEY")?.let { bindTutorial(binding.title, callback, it) }
                return binding.root
            }
        },

        List {
            override fun createView(
                layoutInflater: LayoutInflater,
                data: Bundle,
                callback: ToolCallbacks
            ): View {
                val binding = FillableToolConstructorDialogItemsListBinding.inflate(layoutInflater)
                val selectionId = data.getInt("ID_KEY")
                // A mutable copy of the Bundle's array, or an empty list when none was given; the
                // adapter, touch callback and add button all work on this one list.
                val list: MutableList<String> = data.getStringArrayList("ITEMS_KEY")?.toMutableList() ?: mutableListOf()
                binding.title.text = data.getString("TITLE_KEY")

                // Any call to clear on this source sends the whole current list to onItemSelected
                // under this item's id; items returns the same list object each time.
                val source = object : ItemSource {
                    override fun clear() = callback.onItemSelected(selectionId, list)
                    override val items: MutableList<String> get() = list
                }

                val adapter = EditableItemsAdapter(source).also { binding.items.adapter = it }
                binding.items.run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // The touch callback is built with the same adapter and source, so gestures
                    // handled on the rows act on the shared list.
                    ItemTouchHelper(EditableItemsTouchCallback(adapter, source)).attachToRecyclerView(this)
                }

                // Adding appends an empty string and calls onCleared. The adapter is then told of
                // an insertion at the new last index (with 2 existing items that is index 2), and
                // focusLastItem is set so the new row can take focus.
                binding.addItem.setOnClickListener {
                    list.add("")
                    callback.onCleared()
                    adapter.notifyItemInserted(adapter.itemCount - 1)
                    adapter.focusLastItem = true
                }

                data.getString("TUTORIAL_KEY")?.let { bindTutorial(binding.title, callback, it) }
                return binding.root
            }
        },

        Switcher {
            override fun createView(
                layoutInflater: LayoutInflater,
                data: Bundle,
                callback: ToolCallbacks
            ): View {
                val binding = FillableToolConstructorDialogItemSwitchBinding.inflate(layoutInflater)
                val selectionId = data.getInt("ID_KEY")
                binding.title.text = data.getString("TITLE_KEY")

                binding.switcher.run {
                    // The initial state is set before the listener is attached, so restoring
                    // VALUE_KEY reports nothing; each later toggle reports the new Boolean under
                    // the item's id.
                    isChecked = data.getBoolean("VALUE_KEY")
                    setOnCheckedChangeListener { _, isChecked ->
                        callback.onItemSelected(selectionId, isChecked)
                    }
                }
                data.getString("TUTORIAL_KEY")?.let { bindTutorial(binding.title, callback, it) }
                return binding.root
            }
        };

        /**
         * Puts the tutorial icon at the end of the title with 8 dp padding, and a tap on the title
         * sends the tutorial text to onLabelChanged.
         */
        protected fun bindTutorial(
            title: TextView,
            callback: ToolCallbacks,
            tutorialString: String,
        ): Unit = title.run {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.tutorialIcon, 0)
            compoundDrawablePadding = DensityUtils.dpToPx(8, context)
            setOnClickListener { callback.onLabelChanged(tutorialString) }
        }

        /**
         * Returns a newly inflated view on each call; no view is cached or reused between renders.
         */
        abstract fun createView(layoutInflater: LayoutInflater, data: Bundle, callback: ToolCallbacks): View
    }

    /**
     * Appends a new input element to the internal constructor queue.
     *
     * @param id          Identifier of the element, reported back through the callbacks.
     * @param title       Primary text descriptor (human-readable label).
     * @param value       Initial text of the input.
     * @param hint        Placeholder text to display when the input is empty.
     * @param tutorial    Optional tutorial text, shown when the title is tapped.
     * @param validator   Optional rule engine for field-level constraints.
     */
    fun addInput(
        id: Int,
        title: String,
        value: String?,
        hint: String?,
        tutorial: String? = null,
        validator: ToolValidator? = null,
    ): FillableToolConstructorDialog {
        // Optional values are stored even when null, so the null checks in createView decide which
        // parts of the row appear.
        items.add(ItemType.Input to Bundle().apply {
            putInt("ID_KEY", id)
            putString("TITLE_KEY", title)
            putString("VALUE_KEY", value)
            putString("HINT_KEY", hint)
            putString("TUTORIAL_KEY", tutorial)
            putParcelable("VALIDATOR_KEY", validator)
        })
        return this
    }

    fun addSwitch(
        id: Int,
        title: String,
        value: Boolean,
        tutorial: String? = null,
    ): FillableToolConstructorDialog {
        // The switch starts from value, and later toggles are reported under id.
        items.add(ItemType.Switcher to Bundle().apply {
            putInt("ID_KEY", id)
            putString("TITLE_KEY", title)
            putBoolean("VALUE_KEY", value)
            putString("TUTORIAL_KEY", tutorial)
        })
        return this
    }

    /**
     * A null list gives an empty editable list when rendered.
     */
    fun addList(id: Int, title: String, list: ArrayList<String>?, tutorial: String? = null): FillableToolConstructorDialog {
        items.add(ItemType.List to Bundle().apply {
            putInt("ID_KEY", id)
            putString("TITLE_KEY", title)
            putStringArrayList("ITEMS_KEY", list)
            putString("TUTORIAL_KEY", tutorial)
        })
        return this
    }

    fun addExtraSelection(
        id: Int,
        title: String,
        value: String?,
        tutorial: String? = null,
    ): FillableToolConstructorDialog {
        items.add(ItemType.ExtraSelection to Bundle().apply {
            putInt("ID_KEY", id)
            putString("TITLE_KEY", title)
            putString("VALUE_KEY", value)
            putString("TUTORIAL_KEY", tutorial)
        })
        return this
    }

    /**
     * Unlike addExtraSelection, this variant takes an icon color string and no tutorial text.
     */
    fun addExtraSelectionWithIcon(id: Int, title: String, value: String?, icon: String?): FillableToolConstructorDialog {
        items.add(ItemType.ExtraSelection to Bundle().apply {
            putInt("ID_KEY", id)
            putString("TITLE_KEY", title)
            putString("VALUE_KEY", value)
            putString("ICON_KEY", icon)
        })
        return this
    }

    fun addDivider(): FillableToolConstructorDialog {
        // An empty Bundle is enough because Divider reads nothing from it.
        items.add(ItemType.Divider to Bundle())
        return this
    }

    /**
     * Executes the constructor queue, binds state to the views, and resets the internal tracking list.
     *
     * @param container           The parent ViewGroup to inflate child views into.
     * @param propertyStateChanged Data-sink for emitted interaction events.
     */
    fun render(
        container: ViewGroup,
        propertyStateChanged: ToolCallbacks
    ) {
        // The inflater is recreated from the container's context on each call.
        inflater = LayoutInflater.from(container.context)
        // Existing children are removed first, so each render replaces the container's content
        // instead of appending to it.
        container.removeAllViews()
        items.map { (type, bundle) -> type.createView(inflater, bundle, propertyStateChanged) }
            .forEach(container::addView)
        // Emptying the queue means each batch of add calls renders once; showing the items again
        // needs the same add calls to be made again before the next render.
        items.clear()
    }
}
