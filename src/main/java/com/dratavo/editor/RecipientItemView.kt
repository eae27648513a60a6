/*
 * Shows one signer role as a row whose name, icon and background follow the role's colour. bind
 * stores that colour and the click callback, and setChecked swaps the colour between the
 * background fill and the icon tint.
 */
package com.dratavo.editor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.dratavo.common_uses.R as CommonR
import com.dratavo.editor2.R
import com.dratavo.editor2.databinding.RecipientItemViewBinding
import app.controller.RoleRepository

internal class RecipientItemView : ConstraintLayout {

    private val binding: RecipientItemViewBinding = RecipientItemViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Stays zero until bind runs, and setChecked uses it as it is.
     */
    private var roleColor = 0

    private val defaultColor = Color.parseColor("#F5F5F5")
    /**
     * Read from the layered background by its layer id on each access. The cast fails if the
     * layout's drawable is not a LayerDrawable with a gradient layer.
     */
    private val backgroundDrawable: GradientDrawable
        get() = (binding.background.drawable as LayerDrawable)
            .findDrawableByLayerId(R.id.backgroundShape) as GradientDrawable

    fun bind(role: RoleRepository.Role, clickListener: (item: RoleRepository.Role) -> Unit) {
        binding.signerName.text = role.name
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so bind
        // fails for such a role.
        roleColor = Color.parseColor(role.color)
        // Only roles with an empty id get the default icon; other roles keep whatever the icon
        // already shows.
        if (role.roleId.isEmpty()) {
            binding.signerIcon.setImageResource(R.drawable.ic_signer_default)
        }
        binding.root.setOnClickListener { clickListener.invoke(role) }
    }

    fun setChecked(selected: Boolean) {
        binding.signerName.setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) CommonR.color.text_primary
                else R.color.text_secondary
            )
        )
        binding.signerName.typeface =
            Typeface.create(if (selected) "sans-serif-medium" else "sans-serif", Typeface.NORMAL)
        // When selected, the role colour fills the background and the icon takes defaultColor.
        // When not selected, the two are swapped.
        backgroundDrawable.setColor(if (selected) roleColor else defaultColor)
        ImageViewCompat.setImageTintList(
            binding.signerIcon,
            ColorStateList.valueOf(if (selected) defaultColor else roleColor)
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
