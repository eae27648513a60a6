package app.todo

import android.content.Context
import android.content.res.ColorStateList
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dratavo.editor.ToolGroupRegistry
import com.dratavo.editor.ToolSelectionListener
import app.todo.TodoHost as Host
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.BaseTool as ClickableTool
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor2.databinding.TodoRedesignBinding

import wa.CheckmarkColors
import wa.DrawableRes
import wa.LayoutIds
import wa.StringRes
import wa.ViewIds

/**
 * Todo list of the document's fields, grouped into rows with filled/pending status.
 *
 * Tapping a row selects the first field of its group.
 * In signOnly mode only signature and date fields show; the required checkbox
 * limits the list to groups that contain a required field.
 */
class TodoView(context: Context) : FrameLayout(context) {

    var listener: ToolSelectionListener? = null

    private var host: Host? = null
    private var binding: TodoRedesignBinding? = null
    private var todoItems: ToolGroupRegistry? = null
    private var radioGroupStates: Map<String, Boolean>? = null
    private var totalCount = 0
    private var itemCount = 0
    private var selectedPosition = 0
    private var adapter: TodoAdapter? = null
    private var helper: SwitchPreferences? = null

    init {
        host = context as Host
        initViews()
    }

    /**
     * Order matters: loadItems notifies the adapter and writes into binding views, so the helper,
     * binding and adapter must exist first.
     */
    private fun initViews() {
        helper = SwitchPreferences(context)
        setupBinding()
        loadItems()
    }

    private fun setupBinding() {
        binding = TodoRedesignBinding.inflate(LayoutInflater.from(context))
        // The binding is inflated without a parent and then added here as a child of this
        // FrameLayout.
        addView(binding!!.root)
        adapter = TodoAdapter()
        binding!!.todoRecycler.layoutManager = LinearLayoutManager(context)
        binding!!.todoRecycler.adapter = adapter
        // The footer resource is parsed as HTML and stored as a Spannable so its markup spans are
        // kept.
        binding!!.footer.setText(
            Html.fromHtml(resources.getString(StringRes.todo_footer)),
            TextView.BufferType.SPANNABLE
        )
        // Checking removes groups from the current registry in place. Removed groups cannot be
        // restored that way, so unchecking rebuilds the registry from the document, which also
        // reapplies sign-only filtering.
        binding!!.requiredCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                filterRequired()
            } else {
                loadItems()
            }
        }
    }

    /**
     * Scans groups in order and compares each tool with the host's focused tool. It returns the
     * first matching group index, or NO_POSITION when there is no host, no focus or no match.
     * Example: a focused tool in the third group gives 2.
     */
    private fun findSelectedPosition(): Int {
        if (host == null) return RecyclerView.NO_POSITION
        val focused = host!!.getFocusedTool() ?: return RecyclerView.NO_POSITION
        for (i in 0 until todoItems!!.groups.size) {
            val group = todoItems!!.getGroupAt(i)
            for (tool in group) {
                if (tool == focused) return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Removes each group with no required tool through the key iterator. Example: group A with one
     * required tool and group B with none leave only A. Counts and footer text set by loadItems
     * are left as they were.
     */
    private fun filterRequired() {
        val groupIterator = todoItems!!.groups.keys.iterator()
        while (groupIterator.hasNext()) {
            val group = groupIterator.next()
            val tools = todoItems!!.groups[group]!!
            val requiredList: MutableList<ClickableTool?> = ArrayList<ClickableTool?>()
            for (t in tools) {
                // Every tool in a group is dereferenced with !!, so a null entry throws here.
                if (t!!.isRequired) requiredList.add(t)
            }
            if (requiredList.isEmpty()) groupIterator.remove()
        }
        // Removals shift positions, so the whole data set is reported as changed.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds a new registry on each call, so earlier filterRequired pruning is discarded.
     */
    private fun loadItems() {
        val data = host!!.getDocument().documentData
        todoItems = ToolGroupRegistry()
        var tools: MutableList<ClickableTool?> = data.tools

        if (host!!.isSignOnly()) {
            // In sign-only mode, tools that are neither signature nor date tools are removed from
            // this list before grouping and counting.
            val toolIterator: MutableIterator<ClickableTool?> = tools.iterator()
            while (toolIterator.hasNext()) {
                val tool = toolIterator.next()
                if (!tool!!.isSignatureTool && !tool.isDateTool) toolIterator.remove()
            }
        }

        todoItems!!.groupTools(tools)
        // Kept for buildLabel, which looks up each radio group's filled state by its key while
        // rows bind.
        radioGroupStates = data.radioGroupStates
        totalCount = data.totalCount()

        // Each radio group counts once, every other tool counts on its own.
        itemCount = 0
        val countedRadioGroups: MutableList<String?> =
            ArrayList<String?>()
        // Example: two RadiogroupTool entries sharing group "g" plus one text tool give itemCount
        // 2. The cast to CheckmarkTool supplies the radiogroup key.
        for (t in tools) {
            if (t is RadiogroupTool) {
                val cm = t as CheckmarkTool
                if (!countedRadioGroups.contains(cm.radiogroup)) {
                    itemCount++
                }
                countedRadioGroups.add(cm.radiogroup)
            } else {
                itemCount++
            }
        }

        adapter?.notifyDataSetChanged()
        // May be NO_POSITION, in which case no bound row matches it and none is highlighted.
        selectedPosition = findSelectedPosition()
        binding!!.todoRecycler.scrollToPosition(selectedPosition)

        // With no required fields the footer is hidden. Otherwise the string is formatted with
        // requiredCount first and itemCount second.
        if (data.requiredCount() == 0) {
            binding!!.footerContainer.visibility = GONE
        } else {
            binding!!.footerContainer.visibility = VISIBLE
            binding!!.requiredText.text =
                resources.getString(StringRes.todo_required_count, data.requiredCount(), itemCount)
        }
    }


    /**
     * Builds the row label and icon for a tool and updates the tool's isFilled flag.
     *
     * Required rows get a trailing colored asterisk.
     */
    fun buildLabel(
        tool: ClickableTool?,
        context: Context,
        isRequired: Boolean
    ): Pair<Spannable, Int> {
        // The default icon stays for a null tool and for unrecognized types, and unrecognized
        // types also get empty text.
        var drawableId = DrawableRes.ic_todo_default
        val res = context.resources

        // A null tool returns the no-field text without touching any flags.
        if (tool == null) {
            return Pair(SpannableString(res.getString(StringRes.todo_no_field)), drawableId)
        }

        var text: String = when (tool.getType()) {
            "text" ->
                if ("number" == tool.getSubtype()) {
                    drawableId = DrawableRes.ic_todo_number
                    String.format(
                        res.getString(StringRes.todo_enter),
                        if (TextUtils.isEmpty(tool.getLabel())) res.getString(StringRes.todo_number) else tool.getLabel()
                    )
                } else if ("dropdown" == tool.getSubtype()) {
                    drawableId = DrawableRes.ic_todo_dropdown
                    String.format(
                        res.getString(StringRes.todo_select),
                        if (TextUtils.isEmpty(tool.getLabel())) res.getString(StringRes.todo_dropdown) else tool.getLabel()
                    )
                } else if ("date" == tool.getSubtype()) {
                    drawableId = DrawableRes.ic_todo_date
                    String.format(
                        res.getString(StringRes.todo_enter),
                        if (TextUtils.isEmpty(tool.getLabel())) res.getString(StringRes.todo_date) else tool.getLabel()
                    )
                } else if ("formula" == tool.getSubtype()) {
                    drawableId = DrawableRes.ic_todo_formula
                    String.format(
                        res.getString(StringRes.todo_enter),
                        if (TextUtils.isEmpty(tool.getLabel())) res.getString(StringRes.todo_date) else tool.getLabel()
                    )
                } else {
                    String.format(
                        res.getString(StringRes.todo_enter),
                        if (TextUtils.isEmpty(tool.getLabel())) res.getString(StringRes.todo_text) else tool.getLabel()
                    )
                }

            "image" -> {
                drawableId = DrawableRes.ic_todo_image
                String.format(
                    res.getString(StringRes.todo_add),
                    if (TextUtils.isEmpty(tool.getLabel())) res.getString(StringRes.todo_image) else tool.getLabel()
                )
            }

            "radio", "checkmark" -> {
                // Both "radio" and "checkmark" types are cast to CheckmarkTool.
                val cmTool = tool as CheckmarkTool
                if (!TextUtils.isEmpty(cmTool.radiogroup)) {
                    // A grouped tool copies the shared state from radioGroupStates. A missing key
                    // throws from !!, so the map must hold every group named by a listed tool.
                    cmTool.radioGroupFilled = radioGroupStates!![cmTool.radiogroup]!!
                }
                val label = String.format(
                    res.getString(StringRes.todo_choose),
                    if (TextUtils.isEmpty(cmTool.getLabel())) res.getString(StringRes.todo_checkmark) else cmTool.getLabel()
                )
                drawableId =
                    if (cmTool.getType() == "checkmark") DrawableRes.ic_todo_checkmark else DrawableRes.ic_todo_radio
                label
            }

            "initials" -> {
                drawableId = DrawableRes.ic_todo_initials
                String.format(
                    res.getString(StringRes.todo_add),
                    if (TextUtils.isEmpty(tool.getLabel())) res.getString(StringRes.todo_initials) else tool.getLabel()
                )
            }

            "signature" -> {
                drawableId = DrawableRes.ic_todo_signature
                String.format(
                    res.getString(StringRes.todo_add),
                    if (TextUtils.isEmpty(tool.getLabel())) res.getString(StringRes.todo_signature) else tool.getLabel()
                )
            }

            else -> ""
        }

        // isFilled is recomputed on every bind. Grouped radio and checkmark tools take the group
        // state, text tools need non-empty text, and other tools need content and visibility.
        if ((tool.getType() == "checkmark" || tool.getType() == "radio") && !TextUtils.isEmpty((tool as CheckmarkTool).radiogroup)) {
            tool.isFilled = tool.radioGroupFilled
        } else if (tool.getType() == "text") {
            tool.isFilled = !TextUtils.isEmpty((tool as TextTool).getText())
        } else {
            tool.isFilled = (tool.hasContent() && tool.isVisible)
        }

        if (isRequired) {
            text += " *"
        }

        val spanText: Spannable = SpannableString(text)
        if (isRequired) {
            // Colors only the last character, the asterisk. For "Sign *" (length 6) the span
            // covers 5 to 6.
            spanText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        CheckmarkColors.todo_attention
                    )
                ),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return Pair(spanText, drawableId)
    }

    inner class TodoAdapter : RecyclerView.Adapter<TodoAdapter.TodoItemHolder>() {

        inner class TodoItemHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val icon: ImageView = itemView.findViewById<ImageView>(ViewIds.icon)
            val checkbox: ImageView = itemView.findViewById<ImageView>(ViewIds.checkbox)
            val text: TextView = itemView.findViewById<TextView>(ViewIds.text)
            val errorIndicator: View = itemView.findViewById<View>(ViewIds.error_indicator)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoItemHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.todo_item, parent, false)
            return TodoItemHolder(view)
        }

        override fun onBindViewHolder(holder: TodoItemHolder, position: Int) {
            // A null group leaves the recycled row showing whatever it held before.
            val group = todoItems!!.getGroupAt(position) ?: return

            val context = this@TodoView.getContext()
            // The first tool represents the group's label and icon, while the asterisk appears if
            // any tool in the group is required.
            val (tmp, icon) = buildLabel(
                group.getOrNull(0),
                context, containsRequired(group)
            )
            val label: Spannable = tmp

            val textColorTint: Int
            var spanTo: Int

            // There are three states. A row is done when filled and the first tool validates,
            // pending when unfilled, and needs attention when filled but failing validation.
            if (isGroupFilled(group) && group[0]!!.isValidationSuccessful) {
                label.setSpan(
                    StrikethroughSpan(),
                    0,
                    label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textColorTint = ContextCompat.getColor(context, CheckmarkColors.todo_done)
                spanTo = label.length
            } else if (!isGroupFilled(group)) {
                textColorTint = ContextCompat.getColor(context, CheckmarkColors.todo_pending)
                // The span stops before the asterisk so it keeps the color from buildLabel.
                // Example: a label of length 7 with an asterisk is tinted from 0 to 6.
                spanTo = if (!containsRequired(group)) label.length else label.length - 1
            } else {
                textColorTint = ContextCompat.getColor(context, CheckmarkColors.todo_attention)
                spanTo = if (!containsRequired(group)) label.length else label.length - 1
            }
            label.setSpan(
                ForegroundColorSpan(textColorTint),
                0,
                spanTo,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.text.text = label

            holder.icon.setBackgroundResource(icon)
            // The icon tint repeats the same three-way choice as the text color.
            holder.icon.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.itemView.getContext(),
                        if (isGroupFilled(group) && group[0]!!.isValidationSuccessful)
                            CheckmarkColors.todo_done
                        else if (!isGroupFilled(group)) CheckmarkColors.todo_pending
                        else CheckmarkColors.todo_attention
                    )
                )

            // The row is disabled for 1000 ms after a tap so repeated taps are ignored, then
            // re-enabled by the posted callback.
            holder.itemView.setOnClickListener { v ->
                v.isEnabled = false
                v.postDelayed({ v.isEnabled = true }, 1000)
                // The stored value is the position captured when this row was bound, and it is
                // used for highlighting on later binds.
                selectedPosition = position
                if (listener != null) {
                    listener!!.onToolSelected(todoItems!!.getGroupAt(position)[0]!!)
                }
            }

            // The done icon needs a filled group and a validated first tool. A filled group that
            // fails validation gets the filled icon, and an unfilled one gets the pending icon.
            val checkId: Int = if (isGroupFilled(group)) {
                if (group[0]!!.isValidationSuccessful) DrawableRes.ic_todo_done else DrawableRes.ic_todo_filled
            } else DrawableRes.ic_todo_pending
            holder.checkbox.setBackgroundResource(checkId)

            // Only the first tool's validation result controls the error indicator.
            holder.errorIndicator.visibility =
                if (group[0]!!.isValidationSuccessful) View.GONE else View.VISIBLE

            if (position == selectedPosition) {
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        CheckmarkColors.todo_selected
                    )
                )
            } else {
                holder.itemView.setBackgroundResource(DrawableRes.bg_todo_item)
            }
        }

        /**
         * Starts from the first tool's isFilled, which buildLabel set just before. Any tool with
         * radioGroupFilled returns true at once, and a required checkmark replaces the result with
         * its checked state. Text and other tools can only keep or clear it. Example: a filled
         * text tool followed by an image without content gives false.
         */
        private fun isGroupFilled(group: MutableList<ClickableTool?>): Boolean {
            var isFilled = group[0]!!.isFilled
            for (t in group) {
                if (t!!.radioGroupFilled) {
                    isFilled = true
                    break
                }
                if (t.getType() == "checkmark") {
                    if (t.isRequired) {
                        isFilled = (t as CheckmarkTool).isChecked
                    }
                } else if (t.getType() == "text") {
                    isFilled =
                        isFilled && !TextUtils.isEmpty((t as TextTool).getText())
                } else {
                    isFilled = isFilled && (t.hasContent() && t.isVisible)
                }
            }
            return isFilled
        }

        /**
         * True as soon as any tool is required. An empty group gives false, and a null tool
         * throws.
         */
        private fun containsRequired(group: MutableList<ClickableTool?>): Boolean {
            var required = false
            for (t in group) {
                if (t!!.isRequired) {
                    required = true
                    break
                }
            }
            return required
        }

        override fun getItemCount(): Int {
            // Returns zero when groups is null.
            return todoItems!!.groups?.size ?: 0
        }
    }

    companion object {
    }
}
