package com.welneria.app.gsv2.ui.common.views.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welneria.app.gsv2.utilities.dpToPx

/**
 * A frame that draws a soft shadow under its content, e.g. under a button. The content is inset
 * by the shadow's size so the shadow shows around it.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shadowRadius = dpToPx(4).toFloat()
    private val shadowDy = dpToPx(2).toFloat()
    private val cornerRadius = dpToPx(8).toFloat()
    private val shadowRect = RectF()

    private var shadowColor = Color.argb(0x40, 0, 0, 0)

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Shadow layers on shapes are only drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val inset = shadowRadius.toInt()
        setPadding(inset, inset, inset, inset + shadowDy.toInt())
        updatePaint()
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        updatePaint()
        invalidate()
    }

    private fun updatePaint() {
        shadowPaint.color = shadowColor
        shadowPaint.setShadowLayer(shadowRadius, 0f, shadowDy, shadowColor)
    }

    override fun dispatchDraw(canvas: Canvas) {
        shadowRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)
        super.dispatchDraw(canvas)
    }
}
