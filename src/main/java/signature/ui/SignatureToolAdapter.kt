/*
 * Shows signature tools as cards in a RecyclerView, where a null entry stands for an add-signature
 * slot. replaceTools and removeTool change the list and notify the RecyclerView. onBindViewHolder
 * takes each tool's own view from getView, detaches it from any earlier parent and inserts it at
 * index 0 of the card, sizing text and curve views to fixed dimensions. Clicks go from
 * ToolViewHolder, by view id and adapter position, to itemClickListener, which looks up the tool
 * and forwards it to the outside ToolActionListener. Clicks are dropped while a row's progress bar
 * is visible.
 */
package signature.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolContent
import com.dratavo.editor.widget.widget.newtool.AbstractImage
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.FontLoader
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import app.model.DebouncedClickListener
import resources.ColorRes
import resources.DimenRes
import resources.ResourceIds
import resources.ResourceLayouts

class SignatureToolAdapter :
    RecyclerView.Adapter<SignatureToolAdapter.ToolViewHolder>() {

    /**
     * Receives tool clicks, menu and delete requests and add clicks; while it is null, every click
     * is ignored.
     */
    var listener: ToolActionListener? = null
    /**
     * Backing list; a null entry is shown as the add card and sends onAddClick when tapped.
     */
    private val tools: MutableList<BaseTool?> = ArrayList()

    /**
     * Picks the largest text size whose bounds fit inside DimenRes.b wide and DimenRes.a high. It
     * steps by 10 px from 20 px, capped at 72 sp converted to px. Example: if 72 sp is 144 px and
     * 60 px is the first size to overflow, 50 px is set; if even 20 px overflows, 10 px is set.
     */
    private fun fitTextSize(view: TextView, tool: SignatureTextTool) {
        val content = view.text.toString()
        val textPaint = Paint()
        // The same typeface goes on the view and on the measuring paint, so the measured bounds
        // match what is drawn.
        view.typeface = FontLoader.getTypeface(
            view.context,
            (tool.properties.content as SignatureTextToolContent).fontFamily, false, false
        )
        textPaint.typeface = FontLoader.getTypeface(
            view.context,
            (tool.properties.content as SignatureTextToolContent).fontFamily, false, false
        )
        textPaint.color = Color.BLACK
        textPaint.style = Paint.Style.FILL

        // Find max size text
        var minSize = 20
        val maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            72f, view.context.resources.displayMetrics)
        val resources = view.context.resources
        val screenWidth = resources.getDimension(DimenRes.b)
        val screenHeight = resources.getDimension(DimenRes.a)
        while (minSize < maxSize) {
            textPaint.textSize = minSize.toFloat()
            val bounds = Rect()
            textPaint.getTextBounds(content, 0, content.length, bounds)
            val textWidth = bounds.width().toFloat()
            val textHeight = bounds.height().toFloat()

            if (textWidth > screenWidth || textHeight > screenHeight) {
                // Step back to the last size that fit
                minSize -= 10
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize.toFloat())
                return
            }
            minSize += 10
        }
        // Text fits at every step: use the maximum size
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize)
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        // Tests the list's first entry rather than the bound position. When that entry is null,
        // the row is drawn as the add card: icons hidden, a plain background, and any tool view
        // left from an earlier bind removed.
        if (tools[0] == null) {
            holder.addSignatureText.setVisibility(View.VISIBLE)
            holder.defaultIcon.setVisibility(View.GONE)
            holder.deleteIcon.setVisibility(View.GONE)
            holder.moreIcon.setVisibility(View.GONE)
            holder.container.setBackgroundResource(ColorRes.a)
            holder.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.cardView.context,
                    android.R.color.transparent
                )
            )
            // Each bind inserts its tool view at index 0, so more than one child means an earlier
            // tool view is still there and must go before the card is reused.
            if (holder.cardView.childCount > 1) {
                holder.cardView.removeViewAt(0)
            }
        } else {
            val tool: BaseTool = tools[position] ?: return
            val view: View = tool.getView(holder.cardView.context)
            // A tool's view may still be attached to another card, and ViewGroup.addView throws if
            // the child already has a parent.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            if (holder.cardView.childCount > 1) {
                holder.cardView.removeViewAt(0)
            }
            if (view is TextView) {
                if (tool is SignatureTextTool) {
                    fitTextSize(view, tool)
                }
                view.gravity = Gravity.CENTER
            }
            // Image views get this row's progress bar to drive; other views hide it at once,
            // because onClick ignores taps while it is visible.
            if (view is AbstractImage.ContentImageView) {
                view.setImageScaleType(ImageView.ScaleType.CENTER)
                view.setProgressBar(holder.progressBar)
            } else {
                holder.progressBar.visibility = View.GONE
            }
            // Curve views get a fixed size of DimenRes.b by DimenRes.c, centered in the card.
            if (tool is SignatureCurveTool) {
                val layoutParam = with(holder.cardView) {
                    FrameLayout.LayoutParams(
                        resources.getDimension(DimenRes.b).toInt(),
                        resources.getDimension(DimenRes.c).toInt()
                    )
                }
                layoutParam.apply { gravity = Gravity.CENTER }
                view.layoutParams = layoutParam
            }
            holder.cardView.addView(view, 0)
            holder.defaultIcon.visibility =
                if (tool.properties?.content?.isDefaultInList == true) View.VISIBLE else View.GONE
            // The delete and more icons never show together: image tools show only delete, and
            // every other tool shows only more.
            holder.deleteIcon.visibility =
                if (tool is ImageTool) View.VISIBLE else View.GONE
            holder.moreIcon.visibility =
                if (tool !is ImageTool) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceLayouts.j, parent, false)
        return ToolViewHolder(view, itemClickListener)
    }

    /**
     * Turns row positions back into tools. onMoreClick and onDeleteClick use !!, so they expect a
     * tool at that position; only onCardClick handles a null add entry.
     */
    private val itemClickListener = object : ToolViewHolder.ViewHolderListener {
        override fun onMoreClick(position: Int, view: View) {
            listener?.onToolMenu(tools[position]!!, view)
        }

        override fun onDeleteClick(position: Int) {
            listener?.onToolDelete(tools[position]!!)
        }

        override fun onCardClick(position: Int) {
            if (tools[position] == null) {
                listener?.onAddClick()
            } else {
                listener?.onToolClick(tools[position]!!)
            }
        }
    }

    /**
     * The index is taken before removal, because afterwards indexOf would no longer find the tool;
     * with duplicates, both calls act on the first occurrence.
     */
    fun removeTool(t: BaseTool) {
        notifyItemRemoved(tools.indexOf(t))
        tools.remove(t)
    }

    override fun getItemCount(): Int {
        return tools.size
    }

    /**
     * Copies the given entries into the adapter's own list and redraws every row.
     */
    fun replaceTools(newTools: List<BaseTool?>) {
        tools.clear()
        tools.addAll(newTools)
        notifyDataSetChanged()
    }

    interface ToolActionListener {
        fun onToolClick(t: BaseTool)
        fun onToolMenu(t: BaseTool, view: View)
        fun onAddClick()
        fun onToolDelete(t: BaseTool)
    }

    class ToolViewHolder(v: View, private val listener: ViewHolderListener) :
        RecyclerView.ViewHolder(v), View.OnClickListener {
        val progressBar: ProgressBar = v.findViewById(ResourceIds.L)
        val cardView: CardView = v.findViewById(ResourceIds.o)

        /**
         * Property initializers and init blocks run in declaration order, so each listener is set
         * only after its view is found; card clicks pass through DebouncedClickListener, while the
         * icons call onClick directly.
         */
        init {
            cardView.setOnClickListener(DebouncedClickListener(this))
        }

        val moreIcon: ImageView = v.findViewById(ResourceIds.G)

        init {
            moreIcon.setOnClickListener(this)
        }

        val defaultIcon: TextView = v.findViewById(ResourceIds.u)

        val deleteIcon: CardView = v.findViewById<CardView>(ResourceIds.w).apply {
            setOnClickListener(this@ToolViewHolder)
        }
        val addSignatureText: TextView = v.findViewById(ResourceIds.b)
        val container: ConstraintLayout = v.findViewById(ResourceIds.q)

        /**
         * Dispatches by view id with the current adapter position. A row no longer bound to a
         * position, or one whose progress bar is visible, drops the click.
         */
        override fun onClick(view: View) {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            if (progressBar.visibility ==
                View.GONE
            ) {
                when (view.id) {
                    ResourceIds.o -> listener.onCardClick(
                        bindingAdapterPosition
                    )
                    ResourceIds.v,
                    ResourceIds.w -> listener.onDeleteClick(
                        bindingAdapterPosition
                    )
                    ResourceIds.y,
                    ResourceIds.G -> listener.onMoreClick(
                        bindingAdapterPosition,
                        view
                    )
                }
            }
        }

        interface ViewHolderListener {
            fun onMoreClick(position: Int, view: View)
            fun onDeleteClick(position: Int)
            fun onCardClick(position: Int)
        }
    }
}
