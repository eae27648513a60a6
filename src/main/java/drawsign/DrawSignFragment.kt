/*
 * A fragment where the user draws a signature, picks one of three ink colors and a stroke
 * thickness, undoes or redoes strokes, and saves the drawing through an injected presenter.
 * newInstance stores an existing curve tool's content as JSON in the arguments; onCreateView
 * decodes it, injects dependencies, wires the drawing view and buttons, and attaches itself to the
 * presenter, after which onViewCreated loads the stored curves. Strokes travel from the drawing
 * view into a StrokeHistory, whose listener pushes the current list back to the view and sets the
 * undo and redo enabled states.
 */
package drawsign

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.setPadding
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsTracker
import app.base.BaseFragment
import app.base.Result
import app.editor.choice.PopupPosition
import app.model.DebouncedClickListener
import app.resources.ResourceIds
import app.signature.SignatureToolsFragment
import app.signature.ThicknessDialog
import com.google.gson.Gson
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolContent
import com.dratavo.common_uses.mvp_base.MvpView
import com.dratavo.editor.editor_signature.view.DrawViewRedesign
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor2.databinding.FragmentDrawSignRedesignBinding

class DrawSignFragment : BaseFragment(), ContainerAware {
    companion object {
        private const val KEY_IS_EDIT = "isEdit"
        private const val BLACK_COLOR = "#414141"
        private const val RED_COLOR = "#CD4E4D"
        private const val BLUE_COLOR = "#1C78C4"
        private const val THICKNESS_DIALOG_TAG = "THICKNESS_DIALOG_TAG"

        /**
         * With a null tool only the edit flag is stored, so the content key is absent and
         * onCreateView ends up with a null curveContent, because Gson returns null for a null
         * string.
         */
        fun newInstance(tool: SignatureCurveTool?, isEdit: Boolean = false): DrawSignFragment {
            val fragment = DrawSignFragment()
            val args = Bundle()
            args.putBoolean(KEY_IS_EDIT, isEdit)
            tool?.let {
                // The content is turned into a JSON string so it can travel in the Bundle; the
                // literal key must match the one read in onCreateView.
                val curveToolContent = Gson().toJson(tool.properties.content)
                args.putString("CURVE_TOOL_CONTENT_KEY", curveToolContent)
            }

            fragment.arguments = args
            return fragment
        }
    }

    lateinit var presenterRedesign: DrawSignPresenterContract

    private var thicknessDialog: DialogFragment? = null

    private lateinit var binding: FragmentDrawSignRedesignBinding

    private var curveContent: SignatureCurveToolContent? = null

    /**
     * Built on first use, which is the first stroke report from the drawing view or an undo or
     * redo click, so binding is already inflated by then.
     */
    private val lazyPresenter : StrokeHistory by lazy {
        StrokeHistory(object : StrokeHistory.StrokeListener {
            override fun onStrokesChanged(strokes: MutableList<DrawViewRedesign.Stroke>, canUndo: Boolean, canRedo: Boolean) {
                binding.drawView.setStrokes(strokes)
                binding.undoGroup.isEnabled = canUndo
                binding.redoGroup.isEnabled = canRedo
            }
        })
    }

    override fun getMvpPresenter(): MvpView {
        return presenterRedesign
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let { arg ->
            val curveContentStr = arg.getString("CURVE_TOOL_CONTENT_KEY")
            curveContent = Gson().fromJson(curveContentStr, SignatureCurveToolContent::class.java)
        }

        // Injection must run before attachView below, since presenterRedesign is lateinit and set
        // by it; getMvpPresenter would throw if called earlier.
        screenComponent.inject(this)

        binding = FragmentDrawSignRedesignBinding.inflate(inflater, container, false)

        with(binding) {
            drawView.setDrawViewStateListener(
                object : DrawViewRedesign.DrawViewStateListener {
                    override fun onEmptyStateChanged(isEmpty: Boolean) {
                        // Save stays disabled while the canvas is empty, and clear is dimmed to
                        // half opacity as a cue.
                        save.isEnabled = !isEmpty
                        clear.alpha = if (isEmpty) 0.5f else 1f
                    }

                    override fun onStrokesChanged(strokes: List<DrawViewRedesign.Stroke>) {
                        // The history takes the view's strokes and reports back through its
                        // listener, which calls setStrokes on the same view and updates undo and
                        // redo.
                        lazyPresenter.setStrokes(strokes)
                    }
                }
            )

            close.setOnClickListener(::onCloseClick)
            clear.setOnClickListener(::onClearClick)
            thickness.setOnClickListener(::onThicknessClick)
            colorBlack.setOnClickListener(::onBlackClick)
            colorRed.setOnClickListener(::onRedClick)
            colorBlue.setOnClickListener(::onBlueClick)

            // Each swatch is tinted with the same color string that its click handler later gives
            // to the drawing view.
            val blackColor = Color.parseColor(BLACK_COLOR)
            setSwatchColor(blackColor, colorBlack)
            val redColor = Color.parseColor(RED_COLOR)
            setSwatchColor(redColor, colorRed)
            val blueColor = Color.parseColor(BLUE_COLOR)
            setSwatchColor(blueColor, colorBlue)
            // Black is selected by default
            colorBlack.performClick()

            // This runs after the default black click, so a stored curve's color replaces black as
            // the ink, while the check mark still sits on the black swatch.
            curveContent?.let {
                val color = BaseTool.getColorInt(BaseTool.fixColor(it.color))
                binding.drawView.setColor(color)
            }

            undoGroup.setOnClickListener(::onUndoClick)
            redoGroup.setOnClickListener(::onRedoClick)
            // Both start disabled until StrokeHistory reports that an undo or redo is possible.
            undoGroup.isEnabled = false
            redoGroup.isEnabled = false

            save.setOnClickListener(DebouncedClickListener(::onSaveClick))
        }

        presenterRedesign.attachView(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        curveContent?.let {
            // Curves are loaded once the view hierarchy exists, after the listener and color from
            // onCreateView are in place.
            binding.drawView.setCurves(it)
        }
    }

    override fun onBackAction() {
        replaceFragment(SignatureToolsFragment.newInstance(true), false)
    }
    private fun onCloseClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onClearClick(v: View) {
        binding.drawView.clearStrokes()
    }

    private fun onThicknessClick(v: View) {
        // The dialog opens with the view's current thickness; its x is the screen width minus 330
        // dp, so a 1080 px screen where 330 dp converts to 990 px gives x = 90, and its y is 64
        // dp.
        thicknessDialog = ThicknessDialog.newInstance(
            binding.drawView.getmThickness(),
            object : ThicknessDialog.ThicknessListener {
                override fun onThicknessSelected(thickness: Int) {
                    binding.drawView.setThickness(thickness)
                    // dismissAllowingStateLoss does not throw if the activity has already saved
                    // its state.
                    thicknessDialog?.dismissAllowingStateLoss()
                }
            },
            PopupPosition(DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(330, context), DensityUtils.dpToPx(64, context)))

        thicknessDialog?.show(requireActivity().supportFragmentManager, THICKNESS_DIALOG_TAG)
    }

    /**
     * The three color handlers mirror each other: the chosen swatch shows its check mark with 0 dp
     * padding, and the other two hide theirs and get 2 dp padding.
     */
    private fun onBlackClick(v: View) {
        with(binding) {
            checkBlack.visibility = View.VISIBLE
            checkRed.visibility = View.GONE
            checkBlue.visibility = View.GONE
            colorBlack.setPadding(DensityUtils.dpToPx(0, context))
            colorRed.setPadding(DensityUtils.dpToPx(2, context))
            colorBlue.setPadding(DensityUtils.dpToPx(2, context))
            drawView.setColor(Color.parseColor(BLACK_COLOR))
        }
    }

    private fun onRedClick(v: View) {
        with(binding) {
            checkBlack.visibility = View.GONE
            checkRed.visibility = View.VISIBLE
            checkBlue.visibility = View.GONE
            colorBlack.setPadding(DensityUtils.dpToPx(2, context))
            colorRed.setPadding(DensityUtils.dpToPx(0, context))
            colorBlue.setPadding(DensityUtils.dpToPx(2, context))
            drawView.setColor(Color.parseColor(RED_COLOR))
        }
    }

    private fun onBlueClick(v: View) {
        with(binding) {
            checkBlack.visibility = View.GONE
            checkRed.visibility = View.GONE
            checkBlue.visibility = View.VISIBLE
            colorBlack.setPadding(DensityUtils.dpToPx(2, context))
            colorRed.setPadding(DensityUtils.dpToPx(2, context))
            colorBlue.setPadding(DensityUtils.dpToPx(0, context))
            drawView.setColor(Color.parseColor(BLUE_COLOR))
        }
    }

    private fun onUndoClick(view: View) {
        lazyPresenter.undo()
    }

    private fun onRedoClick(view: View) {
        lazyPresenter.redo()
    }

    private fun onSaveClick(v: View) {
        saveSignature(false)
    }

    /**
     * Two analytics events are logged first, then the presenter receives the drawn operation and
     * the stored curve id, which is null for a new signature.
     */
    private fun saveSignature(isEdit: Boolean) {
        AnalyticsTracker.getInstance(requireActivity())
            .logEvent("editor_add_sign", "add_sign_draw")
        getAnalytics().logEvent("Signature Added", "sign_type", "draw")
        presenterRedesign.save(binding.drawView.toOperation(), curveContent?.id, isEdit, false)
    }
    private fun setSwatchColor(color: Int, v: ImageView) {
        // The swatch drawable must be a LayerDrawable holding a GradientDrawable under
        // ResourceIds.colorLayer; otherwise one of these casts throws.
        val colorLayer = v.drawable as LayerDrawable
        val shape = colorLayer.findDrawableByLayerId(ResourceIds.colorLayer) as GradientDrawable
        shape.setColor(color)
    }

    /**
     * The result container is passed straight to sendResult.
     */
    override fun bindContainer(container: Result) {
        sendResult(container)
    }
}
