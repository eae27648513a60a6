/*
 * Binds one form tile: its title, the side margins around the title background, and a preview
 * image loaded by Picasso, with a tap reported to the listener.
 */
package formcategory

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.common_uses.DensityUtils
import com.dratavo.singleform.main_new.CatalogItem as FormsData
import com.dratavo.singleform.main_new.MainNavigator
import com.squareup.picasso.Picasso
import resources.IdRes

class FormViewHolder(itemView: View, private val listener: MainNavigator?) :
    RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(IdRes.title)
    private val imageView: ImageView = itemView.findViewById(IdRes.image)
    private val titleBackground: View = itemView.findViewById(IdRes.title_background)

    fun bind(item: FormsData.Form) {
        titleView.text = item.title

        val params = titleBackground.layoutParams as ConstraintLayout.LayoutParams

        // Popular forms get 6dp side margins and the others 20dp. Both sides are set on every bind
        // because recycled holders keep the previous item's params.
        params.leftMargin =
            DensityUtils.dpToPx(if (item.isPopularForm) 6 else 20, itemView.context)
        params.rightMargin =
            DensityUtils.dpToPx(if (item.isPopularForm) 6 else 20, itemView.context)

        titleBackground.layoutParams = params

        // A height of 0 keeps the aspect ratio at 500px width, and onlyScaleDown leaves smaller
        // images unenlarged. A null or empty URL cancels any pending load for this recycled view
        // so it cannot replace the placeholder.
        item.imageUrl?.takeIf(String::isNotEmpty)?.let { url ->
            Picasso.get().load(url)
                .resize(500, 0)
                .onlyScaleDown().into(imageView)
        } ?: run {
            Picasso.get().cancelRequest(imageView)
            imageView.setImageResource(resources.R.drawable.form_preview)
        }

        itemView.setOnClickListener { listener?.onPopularFormClicked(item) }
    }
}
