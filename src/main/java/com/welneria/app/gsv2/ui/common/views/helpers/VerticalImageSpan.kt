package com.welneria.app.gsv2.ui.common.views.helpers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image in text, centred on the line's text instead of sitting on its baseline. A drawable
 * taller than the text makes the line taller by the same amount above and below.
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        fm?.let {
            val textMetrics = paint.fontMetricsInt
            val textHeight = textMetrics.descent - textMetrics.ascent
            val imageHeight = bounds.height()
            if (imageHeight > textHeight) {
                val extra = (imageHeight - textHeight) / 2
                it.ascent = textMetrics.ascent - extra
                it.descent = textMetrics.descent + (imageHeight - textHeight - extra)
            } else {
                it.ascent = textMetrics.ascent
                it.descent = textMetrics.descent
            }
            it.top = it.ascent
            it.bottom = it.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val image = drawable
        val textMetrics = paint.fontMetricsInt
        // Middle of the text around the baseline y, then the image's half height above it.
        val textCentre = y + (textMetrics.descent + textMetrics.ascent) / 2
        val transY = textCentre - image.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
