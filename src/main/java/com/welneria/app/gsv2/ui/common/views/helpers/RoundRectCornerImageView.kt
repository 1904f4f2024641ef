/*
 * Clips the image this view draws to a rounded rectangle spanning the whole view. The radius is
 * read once from styled attributes and converted to pixels; each draw rebuilds the path from the
 * current size, clips the canvas, then lets the superclass draw.
 */
package com.welneria.app.gsv2.ui.common.views.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.welneria.app.AppManager
import com.welneria.app.R

class RoundRectCornerImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private var radius: Float
    private var path: Path
    private var rect: RectF? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundRectCornerImageView, 0, 0)

        // Corner radius in dp, defaults to 12
        val cornerRadiusDp = attributes.getFloat(0, 12f)
        attributes.recycle()

        val r = context.resources
        // At density 2.0, 12 dp becomes 24 px.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp, r.displayMetrics)
        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        if (rect == null) {
            rect = RectF()
        }
        rect!!.set(0f, 0f, this.width.toFloat(), this.height.toFloat())
        path.reset()
        path.addRoundRect(rect!!, radius, radius, Path.Direction.CW)
        // Clipping before super.onDraw is what rounds the drawn image.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

}
