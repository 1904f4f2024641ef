/*
 * Uses ImageView's MATRIX scale type, so a matrix this view computes alone places the image. The
 * matrix is recomputed on every layout frame and on every offset change.
 */
package com.welneria.app.gsv2.ui.splash

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fills its bounds like centerCrop, but places the cropped part by the given
 * offsets: 0 keeps the left (or top) edge, 1 the right (or bottom) edge, 0.5 the centre.
 */
class CropOffsetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var horizontalOffset = 0.5f
    private var verticalOffset = 0.5f

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setCropOffset(horizontal: Float, vertical: Float) {
        horizontalOffset = horizontal
        verticalOffset = vertical
        updateMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        updateMatrix()
        return changed
    }

    private fun updateMatrix() {
        val image = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val imageWidth = image.intrinsicWidth.toFloat()
        val imageHeight = image.intrinsicHeight.toFloat()
        // Drawables with no intrinsic size report -1, and a view not yet laid out has size 0; both
        // leave the matrix unchanged.
        if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) return
        // The larger ratio makes the image cover both sides. E.g. view 100x200, image 200x100: the
        // ratios are 0.5 and 2, so the scale is 2 and the image becomes 400x200. With horizontal
        // offset 0.5 the x shift is (100-400)*0.5 = -150; offset 0 gives 0 and offset 1 gives
        // -300. Height overflows by 0, so the vertical offset has no effect here.
        val scale = maxOf(viewWidth / imageWidth, viewHeight / imageHeight)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(
            (viewWidth - imageWidth * scale) * horizontalOffset,
            (viewHeight - imageHeight * scale) * verticalOffset
        )
        imageMatrix = matrix
    }
}
