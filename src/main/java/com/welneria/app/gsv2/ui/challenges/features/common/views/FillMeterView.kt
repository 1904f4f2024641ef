/*
 * Draws a half-circle gauge whose filled arc and needle turn together to an angle between 0 and
 * 180 degrees, and animates each change of that angle. The public setters turn an exposure value
 * into an angle and call drawExposure, which runs a ValueAnimator that writes each frame's value
 * into currentAngle and invalidates the view. onDraw then reads currentAngle to sweep both
 * progress arcs and rotate the needle about the centre. The ovals, the inner stroke width and the
 * needle path are built on the first draw from the view's width, then kept. Height is never read,
 * so every vertical coordinate also comes from width.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.welneria.app.R
import com.welneria.app.util.GuruUtil

class FillMeterView : View {

    private val halfCircleStrokeWidth = GuruUtil.dpToPixel(context, 3)
    /**
     * A stroke is centred on its path, so insetting the oval by half the stroke width keeps the
     * whole outer stroke inside the view bounds.
     */
    private val halfCircleMargin = halfCircleStrokeWidth / 2f
    /**
     * Radii of the hub circle and its inner dot, both drawn over the needle's pivot at the centre.
     */
    private val needleCircleRadius = GuruUtil.dpToPixel(context, 3)
    private val needleInnerCircleRadius = GuruUtil.dpToPixel(context, 1)
    private val halfCirclePaint: Paint
    private val halfCircleProgressPaint: Paint
    private val halfCircleInnerProgressPaint: Paint
    private val needleCirclePaint: Paint
    private val needleInnerCirclePaint: Paint
    private val needlePaint: Paint

    /**
     * Despite the name, this holds an angle in degrees. It is the last target set by
     * setExposureMeter, and it is the start point when startFromZero is false. updateExposureMeter
     * never changes it.
     */
    private var prevExposure = 0f

    /**
     * Null or zero until the first onDraw, which fills them from width and does not rebuild them
     * afterwards.
     */
    private var halfCircleRectF: RectF? = null
    private var halfCircleInnerProgressRectF: RectF? = null
    private var needlePath: Path? = null
    private var halfCircleInnerProgressStrokeWidth: Float = 0f
    private var halfCircleInnerProgressMargin: Float = 0f
    /**
     * Current sweep in degrees, from 0 to 180. It is written by the animator or the over-100
     * branches and read by every onDraw.
     */
    private var currentAngle = 0f
    private var animator: ValueAnimator? = null

    /**
     * Cancels any running animation first, so two animators never write currentAngle at once. It
     * then animates linearly from `from` to `to`. The duration is fixed, so a 10-degree move and a
     * 180-degree move both take 800 ms after the delay.
     */
    private fun drawExposure(from: Float, to: Float, startDelay: Long) {
        if (animator != null) {
            animator!!.cancel()
        }

        animator = ValueAnimator.ofFloat(from, to).apply {
            this.startDelay = startDelay
            duration = 800
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                currentAngle = animation.getAnimatedValue() as Float
                invalidate()
            }
        }
        animator?.start()
    }

    /**
     * Stops a running animation so it no longer calls invalidate on a view that has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (animator != null) {
            animator!!.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The inner stroke runs from the centre out to the outer track's inner edge. With width
        // 200 px and a 9 px outer stroke: 200/2 - 9 = 91 px, the margin is 45.5, and the inset is
        // 9 + 45.5 = 54.5. That gives a radius of 45.5, so the 91 px stroke covers 0 to 91 px from
        // the centre, which fills the arc as a solid wedge.
        if (halfCircleInnerProgressStrokeWidth == 0f) {
            halfCircleInnerProgressStrokeWidth = (width / 2 - halfCircleStrokeWidth).toFloat()
            halfCircleInnerProgressPaint.strokeWidth = (halfCircleInnerProgressStrokeWidth)
        }

        if (halfCircleInnerProgressMargin == 0f) {
            halfCircleInnerProgressMargin = halfCircleInnerProgressStrokeWidth / 2
        }

        // The outer oval is a width-by-width square, so the half circle's centre sits at (width/2,
        // width/2).
        if (halfCircleRectF == null) {
            halfCircleRectF = RectF(
                halfCircleMargin,
                halfCircleMargin,
                width - halfCircleMargin,
                width - halfCircleMargin
            )
        }

        if (halfCircleInnerProgressRectF == null) {
            halfCircleInnerProgressRectF = RectF(
                halfCircleStrokeWidth + halfCircleInnerProgressMargin,
                halfCircleStrokeWidth + halfCircleInnerProgressMargin,
                width - halfCircleStrokeWidth - halfCircleInnerProgressMargin,
                width - halfCircleStrokeWidth - halfCircleInnerProgressMargin
            )
        }

        // At rest the needle points left, at the arc's 180° start. It is a thin quad from about
        // stroke+4dp to the centre, 6 px tall at the centre end. Rotating it clockwise by
        // currentAngle keeps its tip on the end of the progress arc.
        if (needlePath == null) {
            needlePath = Path()
            needlePath!!.apply {
                moveTo(
                    (halfCircleStrokeWidth + GuruUtil.dpToPixel(
                        context,
                        4
                    )).toFloat(), width / 2f
                )
                lineTo(width / 2f, width / 2f - 3f)
                lineTo(width / 2f, width / 2f + 3f)
                lineTo(
                    (halfCircleStrokeWidth + GuruUtil.dpToPixel(
                        context,
                        5
                    )).toFloat(), width / 2f
                )
                close()
            }
        }

        // Starting at 180° and sweeping clockwise traces the upper half from left to right. The
        // full 180° sweep is the background track.
        canvas.drawArc(halfCircleRectF!!, 180f, 180f, false, halfCirclePaint)
        // Both progress arcs use the same start and sweep, so they end exactly where the rotated
        // needle points.
        canvas.drawArc(halfCircleRectF!!, 180f, currentAngle, false, halfCircleProgressPaint)
        canvas.drawArc(
            halfCircleInnerProgressRectF!!,
            180f,
            currentAngle,
            false,
            halfCircleInnerProgressPaint
        )
        // Save and restore limit the rotation to the needle path. The hub circles drawn afterwards
        // stay unrotated and cover the needle's base.
        canvas.save()
        if (currentAngle != 0f) {
            canvas.rotate(
                currentAngle,
                width / 2f,
                width / 2f
            )
        }
        canvas.drawPath(needlePath!!, needlePaint)
        canvas.restore()
        canvas.drawCircle(
            width / 2f,
            width / 2f,
            needleCircleRadius.toFloat(),
            needleCirclePaint
        )
        canvas.drawCircle(
            width / 2f,
            width / 2f,
            needleInnerCircleRadius.toFloat(),
            needleInnerCirclePaint
        )
    }

    /**
     * All three constructors build the same six paints, so a change to any paint has to be made in
     * each of them.
     */
    constructor(context: Context?) : super(context) {
        halfCirclePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_half_circle_color)
            style = Paint.Style.STROKE
            strokeWidth = halfCircleStrokeWidth.toFloat()
        }

        halfCircleProgressPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_half_circle_progress_color)
            style = Paint.Style.STROKE
            strokeWidth = halfCircleStrokeWidth.toFloat()
        }

        // No stroke width is set here; onDraw sets it once the view width is known.
        halfCircleInnerProgressPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_inner_half_circle_color)
            style = Paint.Style.STROKE
        }

        needleCirclePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_needle_circle_color)
        }

        needleInnerCirclePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_needle_inner_circle_color)
        }

        needlePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_needle_color)
            style = Paint.Style.FILL
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        halfCirclePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_half_circle_color)
            style = Paint.Style.STROKE
            strokeWidth = halfCircleStrokeWidth.toFloat()
        }

        halfCircleProgressPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_half_circle_progress_color)
            style = Paint.Style.STROKE
            strokeWidth = halfCircleStrokeWidth.toFloat()
        }

        halfCircleInnerProgressPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_inner_half_circle_color)
            style = Paint.Style.STROKE
        }

        needleCirclePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_needle_circle_color)
        }

        needleInnerCirclePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_needle_inner_circle_color)
        }

        needlePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_needle_color)
            style = Paint.Style.FILL
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        halfCirclePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_half_circle_color)
            style = Paint.Style.STROKE
            strokeWidth = halfCircleStrokeWidth.toFloat()
        }

        halfCircleProgressPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_half_circle_progress_color)
            style = Paint.Style.STROKE
            strokeWidth = halfCircleStrokeWidth.toFloat()
        }

        halfCircleInnerProgressPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_inner_half_circle_color)
            style = Paint.Style.STROKE
        }

        needleCirclePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_needle_circle_color)
        }

        needleInnerCirclePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_needle_inner_circle_color)
        }

        needlePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), R.color.fill_meter_view_needle_color)
            style = Paint.Style.FILL
        }
    }

    // Maps an exposure of 0..100 onto the 0..180 degree half circle.
    private fun toAngle(exposure: Int): Float {
        // For example, 50 gives 90° (needle straight up) and 100 gives 180°.
        return 1.8f * exposure
    }

    /**
     * Negative values are ignored. Values above 100 cancel any animation and snap to 180° without
     * animating or updating prevExposure. Otherwise it animates after a 500 ms delay. For example,
     * after setExposureMeter(40), a call to setExposureMeter(70, false) animates from 72° to 126°.
     */
    fun setExposureMeter(exposure: Int, startFromZero: Boolean = true) {
        if (exposure < 0) {
            return
        }

        if (exposure > 100) {
            animator?.cancel()
            currentAngle = 180f
            invalidate()
            return
        }

        drawExposure(if (startFromZero) 0f else prevExposure, toAngle(exposure), 500)
        prevExposure = toAngle(exposure)
    }

    /**
     * Starts from the angle now on screen, even partway through an animation, with a shorter 200
     * ms delay. It leaves prevExposure unchanged.
     */
    fun updateExposureMeter(exposure: Int) {
        if (exposure < 0) {
            return
        }

        if (exposure > 100) {
            animator?.cancel()
            currentAngle = 180f
            invalidate()
            return
        }

        drawExposure(currentAngle, toAngle(exposure), 200)
    }
}
