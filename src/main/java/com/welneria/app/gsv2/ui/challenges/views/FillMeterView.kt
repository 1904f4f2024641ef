/*
 * Draws a semicircular gauge across the top half of a width-by-width square. The parts are a full
 * background arc, a progress arc and a thick inner fill arc, all sweeping clockwise from the left
 * by currentAngle, plus a needle rotated by the same angle and a two-circle hub at the centre. The
 * public setters map an exposure of 0–100 to 0–180 degrees. They animate currentAngle with a
 * ValueAnimator whose update listener redraws the view. Geometry is computed from width on the
 * first onDraw and then cached.
 */
package com.welneria.app.gsv2.ui.challenges.views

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
    /**
     * Sweep in degrees, 0 to 180, shared by the three arcs and the needle rotation; written by the
     * animator's update listener or set straight to 180 for exposures above 100.
     */
    private var currentAngle: Float = 0f
    private val needleCircleRadius = GuruUtil.dpToPixel(context, 3).toFloat()
    private val needleInnerCircleRadius = GuruUtil.dpToPixel(context, 1).toFloat()
    private val halfCircleStrokeWidth = GuruUtil.dpToPixel(context, 3).toFloat()
    /**
     * Paint strokes are centred on the path, so insetting by half the stroke keeps the whole track
     * stroke inside the view.
     */
    private val halfCircleMargin = halfCircleStrokeWidth / 2
    /**
     * 0 means "not computed yet"; onDraw fills it in on the first draw.
     */
    private var halfCircleInnerProgressMargin: Float = 0F
    private var halfCircleRectF: RectF? = null
    private var halfCircleInnerProgressRectF: RectF? = null
    private var needlePath: Path? = null
    /**
     * Also 0 until the first draw. Then it becomes width/2 minus the track stroke, so the inner
     * arc is a wedge from the centre out to the track's inner edge. Example: width 200px and
     * stroke 9px give a stroke of 91, a margin of 45.5 and a rect from 54.5 to 145.5 (radius
     * 45.5). The stroke then spans 0 to 91px from the centre.
     */
    private var halfCircleInnerProgressStrokeWidth: Float = 0F
    /**
     * The one running animation; it is cancelled before each new one starts and when the view is
     * detached.
     */
    private var animator: ValueAnimator? = null

    private val halfCirclePaint: Paint =
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.fill_meter_view_half_circle_color)
            style = Paint.Style.STROKE
            strokeWidth = halfCircleStrokeWidth
        }
    private val halfCircleProgressPaint: Paint =
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.fill_meter_view_half_circle_progress_color)
            style = Paint.Style.STROKE
            strokeWidth = halfCircleStrokeWidth
        }
    private val halfCircleInnerProgressPaint: Paint =
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.fill_meter_view_inner_half_circle_color)
            // No strokeWidth here; onDraw sets it once the view's width is known.
            style = Paint.Style.STROKE
        }
    private val needleCirclePaint: Paint =
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.fill_meter_view_needle_circle_color)
        }
    private val needleInnerCirclePaint: Paint =
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.fill_meter_view_needle_inner_circle_color)
        }
    private val needlePaint: Paint =
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.fill_meter_view_needle_color)
            style = Paint.Style.FILL
        }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the update listener from changing currentAngle and invalidating a view that is no
        // longer attached.
        this.animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each of these values is computed only once, from the width at the first draw, so a later
        // size change keeps the first geometry.
        if (halfCircleInnerProgressStrokeWidth == 0F) {
            halfCircleInnerProgressStrokeWidth = (width / 2 - halfCircleStrokeWidth)
            halfCircleInnerProgressPaint.strokeWidth = halfCircleInnerProgressStrokeWidth
        }
        if (halfCircleInnerProgressMargin == 0F) {
            halfCircleInnerProgressMargin = halfCircleInnerProgressStrokeWidth / 2
        }
        // The rect is a width-by-width square, so the arc's centre is (width/2, width/2). Only its
        // top half is drawn, reaching down to y = width/2.
        if (halfCircleRectF == null) {
            halfCircleRectF = RectF(
                0f + halfCircleMargin,
                0f + halfCircleMargin,
                (width - halfCircleMargin).toFloat(),
                (width - halfCircleMargin).toFloat()
            )
        }
        if (halfCircleInnerProgressRectF == null) {
            halfCircleInnerProgressRectF = RectF(
                0f + halfCircleStrokeWidth + halfCircleInnerProgressMargin,
                0f + halfCircleStrokeWidth + halfCircleInnerProgressMargin,
                (width - halfCircleStrokeWidth - halfCircleInnerProgressMargin),
                (width - halfCircleStrokeWidth - halfCircleInnerProgressMargin)
            )
        }
        // The needle is a thin quad pointing left along the centre line. Its tip is 4–5dp inside
        // the track and its base is at the centre, 6 raw pixels tall (±3, not dp).
        if (needlePath == null) {
            val mPath = Path()
            mPath.moveTo(
                halfCircleStrokeWidth + GuruUtil.dpToPixel(context, 4),
                width / 2.toFloat()
            )
            mPath.lineTo(width / 2.0f, width / 2.0f - 3.0f)
            mPath.lineTo(width / 2.0f, width / 2.0f + 3.0f)
            mPath.lineTo(
                halfCircleStrokeWidth + GuruUtil.dpToPixel(
                    context,
                    5
                ), width / 2.0f
            )
            mPath.close()
            needlePath = mPath
        }

        // The full 180° arc is drawn first as the background, then the progress arcs over it from
        // the same start at 9 o'clock.
        canvas.drawArc(halfCircleRectF!!, 180f, 180f, false, halfCirclePaint)
        canvas.drawArc(halfCircleRectF!!, 180f, currentAngle, false, halfCircleProgressPaint)
        canvas.drawArc(
            halfCircleInnerProgressRectF!!,
            180f,
            currentAngle,
            false,
            halfCircleInnerProgressPaint
        )

//        Rotate the canvas by the current angle around the center to draw the needle
        with(canvas) {
            save()
            // Rotating about the centre swings the left-pointing needle clockwise through the top,
            // so it ends where the arcs end. For example, 90° points it straight up.
            if (currentAngle != 0.0f) {
                rotate(currentAngle, this@FillMeterView.width / 2.0f, this@FillMeterView.width / 2.0f)
            }
            drawPath(needlePath!!, needlePaint)
            // Undoes the rotation so nothing drawn later is rotated.
            restore()
        }

        // The hub circles are drawn last so they cover the needle's base.
        canvas.drawCircle(
            width / 2f,
            width / 2f,
            needleCircleRadius,
            needleCirclePaint
        )
        canvas.drawCircle(
            width / 2f,
            width / 2f,
            needleInnerCircleRadius,
            needleInnerCirclePaint
        )
    }

    /**
     * Animates from 0 after a 500ms start delay. For example, exposure 50 ends at 90°. Values
     * above 100 snap to a full 180° with no animation, and negatives leave the meter unchanged.
     */
    fun setExposureMeter(exposure: Int) {
        if (exposure < 0) return
        else if (exposure > 100) {
            this.animator?.cancel()
            currentAngle = 180f
            invalidate()
            return
        }
        val endAngle = toAngle(exposure)
        drawExposure(
            0f,
            endAngle,
            500
        )
    }

    /**
     * Same bounds as setExposureMeter, but it starts from the current angle, which may be a
     * mid-animation value. The motion therefore continues from where the needle is, after a
     * shorter 200ms delay.
     */
    fun updateExposureMeter(exposure: Int) {
        if (exposure < 0) return
        else if (exposure > 100) {
            this.animator?.cancel()
            currentAngle = 180f
            invalidate()
            return
        }
        val endAngle = toAngle(exposure)
        drawExposure(currentAngle, endAngle, 200)
    }

    /**
     * Linear mapping: 0 gives 0°, 50 gives 90° and 100 gives 180°.
     */
    private fun toAngle(exposure: Int) = exposure * 1.8f

    /**
     * delay is the start delay; the sweep itself always takes 800ms at constant speed.
     */
    private fun drawExposure(startAngle: Float, endAngle: Float, delay: Long) {
        // Cancelling first keeps a second animator from writing currentAngle alongside the first.
        this.animator?.cancel()
        val animator = ValueAnimator.ofFloat(startAngle, endAngle)
        animator.startDelay = delay
        animator.duration = 800
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            this.currentAngle = it.animatedValue as Float
            invalidate()
        }
        this.animator = animator
        animator.start()
    }
}
