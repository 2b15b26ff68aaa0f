/*
 * Draws a progress arc as a custom view. Attributes read once at construction set the colours,
 * sizes, sweep range and max/progress. onMeasure fits arcBounds to the measured size, and onDraw
 * strokes the share of the arc given by progress/max in finishedStrokeColor, mirrored for
 * right-to-left layouts. The full arc spans arcAngle degrees centred on the top of the bounds,
 * leaving a gap at the bottom. onSizeChanged derives arcOffset and a dash pattern from the arc's
 * length, and the settings are written to and read back from a Bundle across instance-state saves.
 */
package com.daldano.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.engbright.R
import kotlin.math.cos

/**
 * The class is open, but its draw, measure, size and state overrides are final, so subclasses
 * cannot change how the arc is laid out or drawn.
 */
open class ArcProgress(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {
    /**
     * Built in initPaints from textColor and textSize, and replaced with a new paint each time
     * initPaints runs (construction and restore).
     */
    lateinit var textPaint: Paint
    private lateinit var progressPaint: Paint
    private val arcBounds = RectF()

    /**
     * Only the starting colour of progressPaint; onDraw sets finishedStrokeColor on every frame.
     */
    private val strokeColor = Color.rgb(72, 106, 176)
    /**
     * The setter does not invalidate, so a new colour shows at the next redraw.
     */
    var finishedStrokeColor: Int
    private var textColor: Int
    private var textSize: Float
    /**
     * Degrees covered by the full arc, 360 * 0.9 = 324 by default, and fixed once construction
     * ends.
     */
    private val arcAngle: Float
    /**
     * Zero or negative values are dropped and the previous max is kept; only an accepted value
     * triggers a redraw.
     */
    var max = 0
        set(value) {
            if (value > 0) {
                field = value
                invalidate()
            }
        }
    /**
     * Clamped only from above: with max 100, setting 150 stores 100, while negative values pass
     * through unchanged.
     */
    var progress = 0
        set(value) {
            field = value
            if (field > max) {
                field = max
            }
            invalidate()
        }
    private var strokeWidth: Float
    private var suffixTextSize: Float
    private var bottomTextSize: Float
    private var bottomText: String?
    private var suffixText = "%"
    private var suffixTextPadding: Float

    private var arcOffset = 0f
    /**
     * Seven progress bands that add up to 100; onDraw walks them to place progress in a band, and
     * onSizeChanged splits the arc into the same count of seven.
     */
    private val segments = arrayListOf(6, 8, 10, 16, 18, 20, 22)

    init {
        val defaultFinishedColor = Color.WHITE
        val defaultTextColor = Color.rgb(66, 145, 241)
        RectF()
        RectF()
        // scaledDensity makes text sizes follow the user's font scale, while the padding uses
        // plain density plus 0.5 for rounding.
        val defaultSuffixTextSize = 16f * resources.displayMetrics.scaledDensity
        val defaultSuffixPadding = 4f * resources.displayMetrics.density + 0.5f
        val defaultBottomTextSize = 10f * resources.displayMetrics.scaledDensity
        val defaultTextSize = 40f * resources.displayMetrics.scaledDensity
        val defaultArcAngle = 360 * 0.9f
        val defaultStrokeWidth = dpToPx(6).toFloat()
        // With defStyleAttr and defStyleRes both 0, only the layout attributes and the theme
        // supply values; the numeric indices below must match the attribute order in
        // R.styleable.ArcProgress.
        val attributes = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.ArcProgress,
            0, 0
        )

        finishedStrokeColor = attributes.getColor(3, defaultFinishedColor)
        textColor = attributes.getColor(10, defaultTextColor)
        textSize =
            attributes.getDimension(11, defaultTextSize)
        arcAngle = attributes.getFloat(0, defaultArcAngle)
        max = attributes.getInt(4, 100)
        // Read after max so the clamp in the progress setter works against the resolved max rather
        // than the initial 0.
        progress = attributes.getInt(5, 0)
        strokeWidth =
            attributes.getDimension(6, defaultStrokeWidth)
        suffixTextSize =
            attributes.getDimension(9, defaultSuffixTextSize)
        // A missing or empty attribute falls back to "%".
        suffixText =
            if (!TextUtils.isEmpty(attributes.getString(7))) attributes.getString(7) ?: ""
            else "%"
        suffixTextPadding = attributes.getDimension(8, defaultSuffixPadding)
        bottomTextSize =
            attributes.getDimension(2, defaultBottomTextSize)
        bottomText = attributes.getString(1)
        attributes.recycle()
        // Must run after the fields above are set, because the paints copy textColor, textSize and
        // strokeWidth.
        initPaints()
    }

    /**
     * initPaints builds both paints from the current fields; onDraw later switches progressPaint
     * to round joins and caps.
     */
    private fun initPaints() {
        textPaint = TextPaint()
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true

        progressPaint = Paint()
        progressPaint.color = strokeColor
        progressPaint.isAntiAlias = true
        progressPaint.strokeWidth = strokeWidth
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.SQUARE

        val paint = Paint()
        paint.color = context.getColor(R.color.transparent255)
        paint.isAntiAlias = true
        paint.strokeWidth = 1.0f
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * dpToPx truncates toward zero: 6dp at density 2.75 is 16.5, which becomes 16px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    final override fun onDraw(canvas: Canvas) {
        progressPaint.strokeJoin = Paint.Join.ROUND
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.pathEffect = CornerPathEffect(15F)
        super.onDraw(canvas)
        // For example, progress 50 of max 100 with a 324° arc sweeps 162°.
        val sweepAngle = (this.progress.toFloat() / this.max) * arcAngle
        val angle =
            if (progress == 0) 0.01f else 270f - arcAngle / 2
        progressPaint.color = finishedStrokeColor
        // Mirror the arc for right-to-left layouts
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            // Mirrored start angle at the right end, and a negative sweep runs counterclockwise.
            canvas.drawArc(arcBounds, 180f - angle, -sweepAngle, false, progressPaint)
        } else {
            canvas.drawArc(arcBounds, angle, sweepAngle, false, progressPaint)
        }
        // Computed here only if onSizeChanged has not already set it, or if it came out 0, as it
        // does for a 360° arc.
        if (arcOffset == 0f) {
            arcOffset =
                (width / 2f) * (1 - cos((((360 - arcAngle) / 2 / 180) * Math.PI))).toFloat()
        }

        // Find the segment the current progress falls into
        var progressBuffer = progress.toFloat()
        // Progress 30 subtracts 6, 8 and 10, then stops because 6 - 16 is not above 0, leaving
        // band 3 with 6 left over. A value exactly on a boundary, such as 6, stays in the lower
        // band with its full width left.
        var currentSegment = 0
        while (currentSegment < segments.size) {
            if (progressBuffer - segments[currentSegment] > 0) {
                progressBuffer -= segments[currentSegment]
                currentSegment++
            } else {
                break
            }
        }
        // The index reaches segments.size only when progress is above the bands' total of 100.
        if (currentSegment < segments.size) {
            val subProgress = progressBuffer / segments[currentSegment].toFloat()
        }
    }

    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The bounds are inset by half the stroke so the stroke stays inside the view: width 300,
        // height 300 and an 18px stroke give 9, 9, 291, 291.
        val finalHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat() - strokeWidth / 2f


        arcBounds.set(
            strokeWidth / 2f,
            strokeWidth / 2f,
            measuredWidth - strokeWidth / 2f,
            finalHeight
        )
    }

    /**
     * Reads back the keys written by onSaveInstanceState, restoring max before progress so the
     * clamp uses the restored max. initPaints then rebuilds the paints from the restored sizes and
     * colours. The nested "saved_instance" state is handed to View.
     */
    public final override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            val bundle = state
            strokeWidth = bundle.getFloat("stroke_width")
            suffixTextSize = bundle.getFloat("suffix_text_size")
            suffixTextPadding = bundle.getFloat("suffix_text_padding")
            bottomTextSize = bundle.getFloat("bottom_text_size")
            bottomText = bundle.getString("bottom_text")
            textSize = bundle.getFloat("text_size")
            textColor = bundle.getInt("text_color")
            max = bundle.getInt("max")
            progress = bundle.getInt("progress")
            finishedStrokeColor = bundle.getInt("finished_stroke_color")
            suffixText = bundle.getString("suffix") ?: ""
            initPaints()
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * View's own state is nested under "saved_instance" so that onRestoreInstanceState can return
     * it to super; the key strings here must match those read back there.
     */
    public final override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("saved_instance", super.onSaveInstanceState())
        bundle.putInt("progress", this.progress)
        bundle.putInt("max", this.max)
        bundle.putInt("finished_stroke_color", this.finishedStrokeColor)
        bundle.putInt("text_color", this.textColor)
        bundle.putFloat("text_size", this.textSize)
        bundle.putFloat("bottom_text_size", bottomTextSize)
        bundle.putString("bottom_text", this.bottomText)
        bundle.putFloat("suffix_text_padding", this.suffixTextPadding)
        bundle.putFloat("suffix_text_size", this.suffixTextSize)
        bundle.putFloat("stroke_width", strokeWidth)
        bundle.putFloat("arc_angle", this.arcAngle)
        bundle.putString("suffix", this.suffixText)
        return bundle
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        RectF(
            paddingLeft.toFloat() + dpToPx(16),
            paddingTop.toFloat() + dpToPx(16),
            width - paddingRight.toFloat() - dpToPx(16),
            height - paddingBottom.toFloat() - dpToPx(16)
        )
        RectF(
            paddingLeft.toFloat() + dpToPx(15),
            paddingTop.toFloat() + dpToPx(15),
            width - paddingRight.toFloat() - dpToPx(15),
            height - paddingBottom.toFloat() - dpToPx(15)
        )
        // A 324° arc leaves an 18° half-gap, so the result is (width/2)(1 - cos 18°) ≈ 0.049 *
        // width/2. That is how far the arc's ends sit above the bottom of a circle of radius
        // width/2.
        arcOffset = (width / 2f) * (1 - cos((((360 - arcAngle) / 2 / 180) * Math.PI))).toFloat()
        val path = Path()
        // Runs after onMeasure has filled arcBounds, so the path follows the same arc that onDraw
        // strokes.
        path.addArc(arcBounds, 270f - arcAngle / 2, arcAngle)
        // forceClosed is true, so the measured length also counts the chord that joins the arc's
        // two ends.
        val pathMeasure = PathMeasure(path, true)
        val segmentLength = pathMeasure.length / 7
        // For example, an arc length of 700px gives 100px per segment; at density 2 the inset is
        // 100 - 24 = 76px.
        val inset = segmentLength - dpToPx(12)
        // The fourteen intervals (an even count) alternate on and off lengths: half an inset at
        // each end and five full insets between, with every off length 0. Phase 1 shifts the
        // pattern by one pixel.
        progressPaint.pathEffect =
            DashPathEffect(
                floatArrayOf(
                    inset / 2,
                    dpToPx(0).toFloat(),
                    inset,
                    dpToPx(0).toFloat(),
                    inset,
                    dpToPx(0).toFloat(),
                    inset,
                    dpToPx(0).toFloat(),
                    inset,
                    dpToPx(0).toFloat(),
                    inset,
                    dpToPx(0).toFloat(),
                    inset / 2,
                    0f
                ),
                1f
            )
    }
}
