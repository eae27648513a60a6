/*
 * Binds a catalog header title, using the text if it is non-empty and otherwise the string from
 * titleResId.
 */
package formcategory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.common_uses.DensityUtils
import com.dratavo.singleform.main_new.CatalogItem as FormsData
import resources.IdRes

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(IdRes.title)
    /**
     * Computed once per holder rather than on every bind.
     */
    private val horizontalPadding = DensityUtils.dpToPx(12, itemView.context)
    private val verticalPadding = DensityUtils.dpToPx(16, itemView.context)

    fun bind(item: FormsData.CatalogHeader, withPadding: Boolean = false) {
        titleView.text = if (item.title.isNotEmpty()) item.title
        else itemView.context.getString(item.titleResId)

        // Without withPadding the padding is left unchanged, whether it came from the layout or
        // from an earlier bind of this recycled holder.
        if (withPadding) {
            titleView.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        }
    }
}
