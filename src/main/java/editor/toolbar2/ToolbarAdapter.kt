/*
 * Backs a RecyclerView toolbar whose entries are built once, from the visible feature items that
 * resolve to a toolbar ToolType. The adapter tracks a single selected position and an online flag.
 * Clicks pass through onItemClicked: while offline, image and signature entries open the offline
 * dialog, and every other click selects the entry and notifies itemClickListener. Binding shows
 * the icon and title, marks the selected entry, and puts an offline overlay on entries that have
 * no setting whenever the app is offline. renderCallback is fired once, on the first holder
 * attached to the window, and is then dropped.
 */
package editor.toolbar2

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.common_uses.EditorInterface
import com.dratavo.editor.widget.widget.newtool.ToolUtils
import editor.R
import editor.toolbar2.ToolType as ToolbarItem
import dispatch.ComponentObserver

class ToolbarAdapter(
    context: Context,
    featureItems: Array<ToolUtils.ToolbarItem>
) : RecyclerView.Adapter<ToolbarAdapter.ToolbarViewHolder>() {

    private val resources: Resources = context.resources

    /**
     * The order follows featureItems, minus hidden features and ids that fromId cannot resolve;
     * the adapter does not rebuild this list afterwards.
     */
    val items: MutableList<ToolbarItem> = mutableListOf()
    var itemClickListener: ItemSelectListener? = null
    var offlineDialogListener: OfflineDialogListener? = null

    /**
     * Starts at 0, so selectedItem is the first entry until something else is selected.
     */
    private var _selectedPosition: Int = 0
    val selectedPosition: Int
        get() = _selectedPosition

    /**
     * Cleared after the first call, so a caller must set it again to be notified a second time.
     */
    var renderCallback: ComponentObserver? = null

    init {
        // Features whose id has no ToolbarItem are skipped without error, so the toolbar can have
        // fewer entries than visible features.
        for (feature in featureItems) {
            if (feature.visible) {
                val item = ToolbarItem.fromId(feature.id)
                if (item != null) {
                    items.add(item)
                }
            }
        }
    }

    /**
     * Read from the application context at construction time, which must implement
     * EditorInterface; every later assignment rebinds all rows so the offline overlays update.
     */
    var online: Boolean = (context.applicationContext as EditorInterface).isOnline()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface ItemSelectListener {
        fun onItemSelected(item: ToolbarItem)
    }

    interface OfflineDialogListener {
        fun showOfflineDialog()
    }

    private fun onItemClicked(view: View) {
        // Clicks are ignored entirely when no itemClickListener is set, so selection does not
        // change either.
        if (itemClickListener != null) {

            // The tag is set in onBindViewHolder, which is why each bound row can recover its item
            // here.
            val item = view.tag as ToolbarItem

            // Only image and signature entries are blocked offline, compared by type; this check
            // does not look at hasSetting, which binding uses for the overlay.
            if (!online && (item.type == ToolbarItem.TOOL_IMAGE.type || item.type == ToolbarItem.TOOL_SIGN.type)) {
                offlineDialogListener!!.showOfflineDialog()
            } else {
                selectPosition(items.indexOf(item))
                itemClickListener!!.onItemSelected(item)
            }
        }
    }

    fun indexOfItem(toolbarItem: ToolbarItem): Int {
        return items.indexOf(toolbarItem)
    }

    /**
     * Returns null only for an empty toolbar; otherwise it indexes items with the current
     * selectedPosition.
     */
    val selectedItem: ToolbarItem?
        get() = if (items.size == 0) {
            null
        } else items[selectedPosition]

    override fun onViewAttachedToWindow(holder: ToolbarViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Fires on whichever holder is attached first, which signals that the toolbar has started
        // rendering rows.
        if (renderCallback != null) {
            renderCallback!!.onComponentReady()
            renderCallback = null
        }
    }

    override fun onBindViewHolder(holder: ToolbarViewHolder, position: Int) {
        val item = items[position]

        // An id of 0 leaves the inflated view's id in place.
        if (item.viewId != 0) {
            holder.itemView.id = item.viewId
        }

        holder.iconView.setImageResource(item.iconRes)
        holder.titleView.text = resources.getString(item.titleRes)

        if (holder.overlayFrame != null) {
            // show selected item
            holder.overlayFrame.setSelected(
                _selectedPosition == position
            )
        }

        holder.itemView.tag = item

        val context = holder.itemView.context
        // Entries are shown normally when online or when the item has a setting; otherwise the
        // offline drawable is laid over them. Rows that are not FrameLayouts are cast to
        // LinearLayout.
        if (online || item.hasSetting) {
            if (holder.itemView is FrameLayout) {
                (holder.itemView as FrameLayout).setForeground(null)
            } else {
                (holder.itemView as LinearLayout).setForeground(null)
            }
        } else {
            if (holder.itemView is FrameLayout) {
                (holder.itemView as FrameLayout).setForeground(context.getDrawable(R.drawable.toolbar_item_offline))
                // Set new drawable
            } else {
                (holder.itemView as LinearLayout).setForeground(context.getDrawable(R.drawable.toolbar_item_offline))
                // Set new drawable
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): ToolbarViewHolder {
        val layoutInflater = LayoutInflater.from(group.context)
        val v = layoutInflater.inflate(R.layout.item_toolbar, group, false)
        v.setOnClickListener(View.OnClickListener { view -> onItemClicked(view) })
        return ToolbarViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both the old and the new positions are notified so that each row rebinds its overlayFrame
     * selection state; selecting the current position notifies the same row twice.
     */
    fun selectPosition(position: Int) {
        // unselect previous item
        notifyItemChanged(_selectedPosition)
        // select new item
        _selectedPosition = position
        notifyItemChanged(position)
    }

    inner class ToolbarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView
        val titleView: TextView
        /**
         * Nullable because findViewById returns null when the inflated layout has no
         * toolbar_item_frame, and binding then skips the selection highlight.
         */
        val overlayFrame: FrameLayout?

        init {
            iconView = itemView.findViewById(R.id.toolbar_item_icon)
            titleView = itemView.findViewById(R.id.toolbar_item_title)
            overlayFrame = itemView.findViewById(R.id.toolbar_item_frame)
        }
    }
}
