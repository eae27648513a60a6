/*
 * Lists picker entries for the kinds of signature tool, each with an icon and a title, and hands
 * the chosen ToolType to a SubtypeListener. The entries are fixed when the adapter is built:
 * either from the given keys through ToolType.fromKeys, or just CAMERA_IMAGE and GALLERY when
 * useKeys is false.
 */
package signature.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.signature.SignatureTypeDialog
import sharedresources.DrawableRes
import resources.ResourceIds
import resources.ResourceLayouts
import resources.StringIds

class ToolPickerAdapter(
    private val clickListener: SignatureTypeDialog.SubtypeListener,
    useKeys: Boolean,
    keys: Array<String>?
) :
    RecyclerView.Adapter<ToolPickerAdapter.PickerViewHolder>() {

    private var tools = if (useKeys) ToolPickerAdapter.ToolType.fromKeys(keys) else listOf(
        ToolType.CAMERA_IMAGE, ToolType.GALLERY)

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
        holder.icon.setImageDrawable(
            ContextCompat.getDrawable(
                holder.itemView.context,
                tools[position].iconRes
            )
        )
        holder.title.setText(tools[position].titleRes)
        // Reports the entry at the position captured when this row was bound.
        holder.itemView.setOnClickListener { clickListener.onItemSelected(tools[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceLayouts.b, parent, false)
        return PickerViewHolder(view)
    }

    override fun getItemCount(): Int = tools.size

    inner class PickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(ResourceIds.E)
        val title: TextView = itemView.findViewById(ResourceIds.T)
    }

    /**
     * Three types share the key "image", so a key selects a group of entries rather than one.
     */
    enum class ToolType(val iconRes: Int, val titleRes: Int, val key: String) {
        DRAW(DrawableRes.g0, StringIds.h, "curve"),
        TEXT(DrawableRes.i0, StringIds.s, "text"),
        CAMERA(DrawableRes.e0, StringIds.f, "image"),
        CAMERA_IMAGE(DrawableRes.e0, StringIds.e, "image"),
        GALLERY(DrawableRes.b0, StringIds.n, "image");

        companion object {
            /**
             * Null or empty keys give every type except CAMERA_IMAGE. Otherwise a type is kept, in
             * declaration order, when its key is among the given ones. Unknown keys are skipped
             * and repeated keys add nothing; for example, ["image"] alone yields CAMERA,
             * CAMERA_IMAGE and GALLERY.
             */
            fun fromKeys(keys: Array<String>?): List<ToolType> {
                return when {
                    keys.isNullOrEmpty() -> ToolType.values().filter { it != CAMERA_IMAGE }
                    else -> keys.toList().let { keysL -> ToolType.values().filter { keysL.contains(it.key) } }
                }
            }
        }
    }

}
