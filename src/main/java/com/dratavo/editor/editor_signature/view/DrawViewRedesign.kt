/*
 * A signature-drawing view: touch events build Stroke objects, each pairing a Path that onDraw
 * renders with a list of integer Points from which paths are rebuilt on resize, smoothing change
 * and restore. dirtyRect tracks the bounding box of all points, and toOperation turns the strokes
 * into Curve objects plus a size capped at height 35. setCurves loads saved curves after the next
 * layout pass. Colour and thickness live in companion fields that every new Stroke's paint reads
 * when constructed. SavedState parcels these values together with each stroke's points.
 */
package com.dratavo.editor.editor_signature.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat

import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.data.entity.editor.Curve
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolContent
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolProperties
import com.dratavo.common_uses.tools.Operation
import com.dratavo.editor.widget.widget.newtool.BaseTool
import theme.CheckmarkColors
import signature.StringIds

import java.util.LinkedList
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DrawViewRedesign(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        private val TAG: String = DrawViewRedesign::class.java.simpleName
        /**
         * Shared by every instance of the view; Stroke reads both in its init, so changing them on
         * one view affects strokes created later in any other.
         */
        private var strokeColor = Color.BLACK
        private var strokeThickness = 6
    }

    /**
     * Null until the first onSizeChanged, so onDraw skips the border before then.
     */
    private var canvasRect: RectF? = null

    // Notified about drawing state changes
    private var stateListener: DrawViewStateListener? = null

    // Stroke being drawn
    private var currentStroke: Stroke? = null

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Also reused as the dash and gap length of the guide line.
     */
    private val cornerRadius = DensityUtils.dpToPx(4, context).toFloat()

    // Bottom hint line
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val guidePath = Path()
    private val bottomMargin = DensityUtils.dpToPx(44, context).toFloat()
    private val sideMargin = DensityUtils.dpToPx(16, context).toFloat()

    // Bottom hint text
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hintText = context.getString(StringIds.draw_your_signature)

    /**
     * Replaced by a new list in clearStrokes, setCurves and restore, whereas setStrokes refills
     * the existing list.
     */
    private var strokes = java.util.ArrayList<Stroke>()

    // View size from the last size change
    private var viewHeight = 0
    private var viewWidth = 0

    // Strokes bounding box
    private var dirtyRect: Rect? = null

    /**
     * Last accepted touch point; continueStroke measures movement from it and endStroke appends it
     * as the closing point.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * True draws quadratic segments through midpoints; false joins points with straight lines.
     */
    private var smoothing = true

    init {
        initPaints()
    }

    /**
     * Grows dirtyRect to include the point. Because the rect starts inverted, the first point sets
     * both edges: in a 500x300 view the rect (500,300,0,0) becomes (120,80,120,80) after (120,80).
     * Requires dirtyRect to be set by onSizeChanged or recomputeBounds first.
     */
    private fun adjustBounds(x: Float, y: Float) {
        val dr = dirtyRect!!
        dr.left = min(dr.left.toFloat(), x).toInt()
        dr.right = max(dr.right.toFloat(), x).toInt()
        dr.top = min(dr.top.toFloat(), y).toInt()
        dr.bottom = max(dr.bottom.toFloat(), y).toInt()
        Log.d(TAG, "adjustBounds: " + dr.toShortString())
    }

    /**
     * With no strokes the rect stays at (viewWidth, viewHeight, 0, 0).
     */
    private fun recomputeBounds() {
        dirtyRect = Rect(viewWidth, viewHeight, 0, 0)
        for (s in strokes) {
            for (p in s.points) {
                adjustBounds(p.x.toFloat(), p.y.toFloat())
            }
        }
    }

    /**
     * Flattens each stroke's points into x,y pairs, e.g. (10,20),(30,40) becomes [10,20,30,40].
     * The colour comes from the shared strokeColor masked to RGB, not from the stroke's paint:
     * 0xFF112233 becomes "112233", and toHexString drops leading zeros, so black becomes "0"
     * before fixColor. lineWidth is read from each stroke's own paint.
     */
    private fun toCurves(): Array<Curve?> {
        val curves = arrayOfNulls<Curve>(strokes.size)
        var i = 0
        for (stroke in strokes) {
            val points = arrayListOf<Point>()
            points += stroke.points
            val controlPoints = FloatArray(points.size * 2)
            var k = 0
            for (p in points) {
                controlPoints[k++] = p.x.toFloat()
                controlPoints[k++] = p.y.toFloat()
            }
            val curve = Curve().apply {
                this.controlPoints = controlPoints
                color = BaseTool.fixColor(Integer.toHexString(strokeColor and 0x00FFFFFF).uppercase(Locale.getDefault()))
                lineWidth = strokes[i].paint.strokeWidth
                smoothing = this@DrawViewRedesign.smoothing
            }
            curves[i] = curve
            i += 1
        }
        return curves
    }

    /**
     * Curves with null or empty controlPoints are skipped; a null curve element throws on the !!.
     */
    private fun parseStrokes(content: SignatureCurveToolContent, viewHeight: Int, viewWidth: Int): java.util.ArrayList<Stroke> {
        val loadedStrokes = java.util.ArrayList<Stroke>()
        val curves: Array<Curve?> = content.curves
        for (curve in curves) {
            val points = curve!!.controlPoints
            if (points != null ) {
                if (points.isNotEmpty()) {
                    val color = BaseTool.fixColor(curve.color)
                    // Colour, thickness and smoothing are applied before createStroke because the
                    // new Stroke's paint copies the shared values in its init. These setters also
                    // repaint or rebuild whatever is in strokes at that moment.
                    setColor(BaseTool.getColorInt(color))
                    this.setThickness(curve.lineWidth.toInt())
                    setSmoothing(curve.smoothing)
                    createStroke(curve, viewHeight, viewWidth).also { loadedStrokes.add(it) }
                }
            }
        }
        return loadedStrokes
    }

    /**
     * The first pair is a moveTo; the next point uses lineTo since there is no previous point yet,
     * and later points use quadTo with the previous point as control and the midpoint as end.
     * Example (0,0),(10,0),(20,10): moveTo(0,0), lineTo(10,0), quadTo(10,0,15,5). Coordinates are
     * truncated to Int and at least two floats are needed.
     */
    private fun createStroke(curve: Curve, viewHeight: Int, viewWidth: Int): Stroke {
        val stroke = Stroke()

        val points = curve.controlPoints
        var lastX = points[0].toInt()
        var lastY = points[1].toInt()

        stroke.path.moveTo(lastX.toFloat(), lastY.toFloat())
        stroke.points += Point(lastX, lastY)

        var prevX = -1
        var prevY = -1
        for (i in 2 until curve.controlPoints.size step 2) {
            var newX = curve.controlPoints[i].toInt()
            var newY = curve.controlPoints[i + 1].toInt()
            stroke.points += Point(newX, newY)
            if (smoothing && prevX != -1 && prevY != -1) {
                stroke.path.quadTo(prevX.toFloat(), prevY.toFloat(), ((newX + prevX) / 2).toFloat(), ((newY + prevY) / 2).toFloat())
            } else {
                stroke.path.lineTo(newX.toFloat(), newY.toFloat())
            }
            prevX = newX
            prevY = newY
        }
        return stroke
    }

    /**
     * The border and guide line are 1 dp wide; the hint text is 12 dp and centred on its x
     * coordinate.
     */
    private fun initPaints() {
        with(strokePaint) {
            this.style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, CheckmarkColors.border)
            strokeWidth = DensityUtils.dpToPx(1, context).toFloat()
        }

        with(guidePaint) {
            this.style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, CheckmarkColors.guide_line)
            strokeWidth = DensityUtils.dpToPx(1, context).toFloat()
            pathEffect = DashPathEffect(floatArrayOf(cornerRadius, cornerRadius), 0f)
        }

        with(hintPaint) {
            this.textSize = DensityUtils.dpToPx(12, context).toFloat()
            this.color = ContextCompat.getColor(context, CheckmarkColors.hint_text)
            this.textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Moves under 4 px on both axes are dropped without updating lastX/lastY, so small steps add
     * up until one axis reaches 4: from x 100 a move to 103 is ignored, but 104 is taken. With
     * smoothing each segment ends at the midpoint to the new point, leaving the last half for the
     * next move or endStroke.
     */
    private fun continueStroke(x: Float, y: Float) {
        val dx = abs(x - lastX)
        val dy = abs(y - lastY)
        if (dx >= 4 || dy >= 4) {

            adjustBounds(x, y)

            if (smoothing) {
                currentStroke!!.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            } else {
                currentStroke!!.path.lineTo(x, y)
            }
            lastX = x
            lastY = y
            currentStroke!!.points.add(Point(x.toInt(), y.toInt()))
        }
    }

    /**
     * The stroke joins strokes immediately so onDraw shows it while the finger is still down.
     */
    private fun startStroke(x: Float, y: Float) {
        currentStroke = Stroke()
        strokes.add(currentStroke!!)

        adjustBounds(x, y)

        // When ACTION_DOWN start touching the screen
        // only move the drawPath to the x, y values
        currentStroke!!.path.moveTo(x, y)
        currentStroke!!.points += (Point(x.toInt(), y.toInt()))
        lastX = x
        lastY = y
    }

    /**
     * Draws the remaining straight piece from the last midpoint to the last accepted point, which
     * is therefore stored twice at the end of points.
     */
    private fun endStroke() {
        currentStroke!!.path.lineTo(lastX, lastY)
        currentStroke!!.points += (Point(lastX.toInt(), lastY.toInt()))
        currentStroke = null
    }

    /**
     * Divides every point by old size over new size: going from width 1000 to 500 gives rx 2, so x
     * 400 becomes 200. Points are changed in place, and each path is rebuilt with quadTo whatever
     * smoothing is set to, using the already rescaled previous point as control.
     */
    fun rescaleStrokes(rx: Float, ry: Float) {
        var pp: Point
        for (i in 0 until strokes.size) {
            val s = strokes[i]
            for (j in 0 until s.points.size) {
                pp = s.points[j]
                val newX = (pp.x).toFloat() / rx
                val newY = (pp.y).toFloat() / ry
                pp.x = newX.toInt()
                pp.y = newY.toInt()
                val p = s.path
                if (j == 0) {
                    p.reset()
                    s.path.moveTo(newX, newY)
                } else {
                    val pA = s.points[j - 1]
                    p.quadTo(pA.x.toFloat(), pA.y.toFloat(), (newX + pA.x) / 2, (newY + pA.y) / 2)
                }
            }
        }
    }

    /**
     * Also resets dirtyRect to its inverted empty state.
     */
    fun clearStrokes() {
        strokes = java.util.ArrayList()
        recomputeBounds()
        invalidate()
    }

    /**
     * Width and height come from the stroke bounds. Heights above 35 are cut to 35 with width
     * scaled to keep the ratio: 200x70 gives a proportion of 2.857 and a width of 100.
     */
    fun toOperation() = Operation().apply {
        properties = SignatureCurveToolProperties().apply {
            group = "signatures"
            curves = toCurves()
            type = "signature"
            subType = "curve"
            height = (dirtyRect!!.bottom - dirtyRect!!.top).toFloat()
            width = (dirtyRect!!.right - dirtyRect!!.left).toFloat()
            if (width.isNaN()) {
                width = 1f
            }
            if (height.isNaN()) {
                height = 1f
            }
            if (height > 35f) {
                var proportion = width / height
                height = 35f
                width = height * proportion
            }
        }
    }

    /**
     * Returns the thickness shared by all instances.
     */
    fun getmThickness(): Int = strokeThickness

    override fun onDraw(canvas: Canvas) {

        // Runs on every draw, and setDrawViewStateListener must be called before the first draw
        // because the listener is dereferenced with !!.
        stateListener!!.onEmptyStateChanged(strokes.isEmpty())

        canvasRect?.let { canvas.drawRoundRect(it, cornerRadius, cornerRadius, strokePaint) }

        //Draw a dashed line
        val y1 = height - bottomMargin
        // The dashed guide sits bottomMargin above the bottom edge, inset by sideMargin on both
        // sides.
        val y2 = height - bottomMargin
        guidePath.reset()
        guidePath.moveTo(sideMargin, y1)
        guidePath.lineTo(width - sideMargin, y2)
        canvas.drawPath(guidePath, guidePaint)

        // The hint baseline sits halfway between the guide line and the bottom edge.
        canvas.drawText(hintText, width.toFloat() / 2, height - bottomMargin / 2, hintPaint)
        for (str in strokes) {
            canvas.drawPath(str.path, str.paint)
        }
    }

    /**
     * Restored strokes carry only points, so their paths stay empty until rescaleStrokes or
     * setSmoothing rebuilds them.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        if (state !is SavedState) {
            return
        }
        // The strokes' paints were built while unparcelling, before this line, so they hold
        // whatever shared colour and thickness were set at that time.
        strokeColor = state.color
        strokeThickness = state.thickness
        strokes = state.strokes!!
        viewHeight = state.height
        viewWidth = state.width
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val state = SavedState(superState)
        state.strokes = strokes
        state.thickness = strokeThickness
        state.color = strokeColor
        state.height = viewHeight
        state.width = viewWidth
        return state
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Inverted (left=w, right=0) so the first adjustBounds call sets every edge. Bounds are
        // then rebuilt from the existing strokes after each size change.
        dirtyRect = Rect(w, h, 0, 0)

        // Rescale strokes from the previous view size
        if (viewHeight != 0 && viewWidth != 0) {
            // The ratios are old size over new, which is the divisor rescaleStrokes expects.
            if (strokes.isNotEmpty()) rescaleStrokes(viewWidth.toFloat() / w, viewHeight.toFloat() / h)
        }

        // Canvas
        canvasRect = RectF(
            strokePaint.strokeWidth,
            strokePaint.strokeWidth,
            w - strokePaint.strokeWidth,
            h - strokePaint.strokeWidth
        )

        // Stored only after rescaling, which needs the previous size; recomputeBounds then uses
        // the new size for its inverted start rect.
        viewHeight = h
        viewWidth = w
        recomputeBounds()
    }

    /**
     * Actions other than down, move and up are consumed without a redraw.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startStroke(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                continueStroke(x, y)
            }
            MotionEvent.ACTION_UP -> {
                // The listener gets the live list before endStroke appends the closing point to
                // the current stroke.
                stateListener?.onStrokesChanged(strokes)
                endStroke()
            }
            else -> return true
        }
        invalidate()
        return true
    }

    /**
     * Updates the shared colour and repaints every existing stroke with it.
     */
    fun setColor(color: Int) {
        strokeColor = color
        for (stroke in strokes) {
            stroke.paint.color = strokeColor
        }
        invalidate()
    }

    /**
     * Parsing waits for the next global layout so height and width are real sizes; the listener
     * removes itself so it runs only once.
     */
    fun setCurves(curveToolContent: SignatureCurveToolContent) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val obs = viewTreeObserver
                if (obs.isAlive) {
                    obs.removeOnGlobalLayoutListener(this)
                    strokes = parseStrokes(curveToolContent, height, width)
                    recomputeBounds()
                    invalidate()
                }
            }
        })
    }

    fun setDrawViewStateListener(stateListener: DrawViewStateListener?) {
        this.stateListener = stateListener
    }

    /**
     * Rebuilds every path from its stored points. tp carries over between strokes, but the p0 flag
     * makes each stroke's first point a moveTo.
     */
    fun setSmoothing(smoothing: Boolean) {
        this.smoothing = smoothing
        var tp: Point? = null
        var p0 = false
        for (stroke in strokes) {
            stroke.path.reset()
            p0 = true
            for (p in stroke.points) {
                if (p0) {
                    stroke.path.moveTo((p.x).toFloat(), (p.y).toFloat())
                    p0 = false
                } else if (this.smoothing) {
                    stroke.path.quadTo((tp!!.x).toFloat(), (tp.y).toFloat(), ((tp.x + p.x) / 2).toFloat(), ((tp.y + p.y) / 2).toFloat())
                } else {
                    stroke.path.lineTo((p.x).toFloat(), (p.y).toFloat())
                }
                tp = p
            }
        }
        invalidate()
    }

    /**
     * Copies the references into the existing list, so the caller's list and this view share the
     * same Stroke objects.
     */
    fun setStrokes(strokes: MutableList<Stroke>) {
        this.strokes.clear()
        this.strokes.addAll(strokes)
        recomputeBounds()
        invalidate()
    }

    /**
     * The value is used directly as a pixel stroke width on every existing stroke and, through the
     * shared field, on new ones.
     */
    fun setThickness(thickness: Int) {
        strokeThickness = thickness
        for (stroke in strokes) {
            stroke.paint.strokeWidth = strokeThickness.toFloat()
        }
        invalidate()
    }

    /**
     * Callbacks for the host: the stroke list at the end of each gesture, and whether the view is
     * empty on each draw.
     */
    interface DrawViewStateListener {
        fun onStrokesChanged(strokes: List<Stroke>)
        fun onEmptyStateChanged(isEmpty: Boolean)
    }

    /**
     * A stroke parcels only its points; the path is not written, and both constructors configure
     * the paint from the shared colour and thickness, so a stroke keeps the values current when it
     * is created, not those of its view.
     */
    class Stroke : Parcelable {
        val path = Path()
        val paint: Paint = Paint()
        val points = LinkedList<Point>()

        constructor()

        protected constructor(`in`: Parcel) {
            `in`.readList(points, Point::class.java.classLoader)
            // Defining a paint
            with(this.paint) {
                this.isAntiAlias = true
                this.color = strokeColor
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                strokeWidth = strokeThickness.toFloat()
            }
        }

        init {
            // Defining a paint
            with(this.paint) {
                this.isAntiAlias = true
                this.color = strokeColor
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                strokeWidth = strokeThickness.toFloat()
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeList(points)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Stroke> = object : Parcelable.Creator<Stroke> {
                override fun createFromParcel(`in`: Parcel): Stroke {
                    return Stroke(`in`)
                }

                override fun newArray(size: Int): Array<Stroke?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: colour, thickness, height,
     * width, then the typed stroke list.
     */
    private class SavedState : BaseSavedState {
        var color = 0
        var thickness = 0
        var height = 0
        var width = 0

        internal var strokes: java.util.ArrayList<Stroke>? = null

        constructor(superState: Parcelable?) : super(superState)
        constructor(`in`: Parcel) : super(`in`) {
            color = `in`.readInt()
            thickness = `in`.readInt()
            height = `in`.readInt()
            width = `in`.readInt()
            strokes = `in`.createTypedArrayList(Stroke.CREATOR)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(color)
            out.writeInt(thickness)
            out.writeInt(height)
            out.writeInt(width)
            out.writeTypedList(strokes)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
