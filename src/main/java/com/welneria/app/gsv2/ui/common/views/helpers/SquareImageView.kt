/*
 * Lays the image out as a square whose side is its measured width, whatever height it is offered.
 */
package com.welneria.app.gsv2.ui.common.views.helpers

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * [ImageView] that maintains a square shape
 */
class SquareImageView : AppCompatImageView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super so the width already respects the parent's constraints; the height spec
        // is ignored, so a 300 px wide view measures 300 by 300.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
