/*
 * Rounds the image's corners through a Material shape model built from dp radii: either one radius
 * for all corners or a separate radius for each. Values come from XML attributes in init and can
 * later be replaced through the four-argument setRadius. Each change rebuilds the whole shape.
 */
package com.welneria.app.gsv2.ui.common.views.helpers

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.welneria.app.AppManager
import com.welneria.app.R

class RoundCornerImageView(context: Context, attrs: AttributeSet) : ShapeableImageView(context, attrs) {

    var cornerRadius = 0f
    var topLeftCornerRadius = 0f
    var topRightCornerRadius = 0f
    var btmLeftCornerRadius = 0f
    var btmRightCornerRadius = 0f

    /**
     * Omitted arguments default to 0, so setRadius(topLeft = 12f) squares the other three corners.
     * A non-zero cornerRadius still takes precedence over all four.
     */
    fun setRadius(topLeft : Float = 0f , topRight : Float = 0f , btmLeft : Float = 0f , btmRight : Float = 0f){
        topLeftCornerRadius = topLeft
        topRightCornerRadius = topRight
        btmLeftCornerRadius = btmLeft
        btmRightCornerRadius = btmRight
        setRadius()
    }

    init {
        val att = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView, 0, 0)


        // Index 2 is the shared radius, indexes 3 and 4 are the top corners, and indexes 0 and 1
        // are the bottom corners.
        cornerRadius = att.getFloat(2, 0f)
        topLeftCornerRadius = att.getFloat(3, 0f)
        topRightCornerRadius = att.getFloat(4, 0f)
        btmLeftCornerRadius = att.getFloat(0, 0f)
        btmRightCornerRadius = att.getFloat(1, 0f)

        setRadius()
        att.recycle()
    }

    private fun toTypeValue(value:Float):Float{
        // Density comes from AppManager's current activity, and without one every radius becomes
        // 0. Example: 8 dp at density 3.0 gives 24 px.
        val displayMetrics = AppManager.instance?.currentActivity?.resources?.displayMetrics?: return 0f
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,displayMetrics)
    }



    private fun setRadius(){
        // Starts from a fresh model, so any earlier shape is dropped.
        val shapeAppearanceModelBuilder = ShapeAppearanceModel().toBuilder()
        if (cornerRadius != 0f) {
            shapeAppearanceModelBuilder.setAllCorners(CornerFamily.ROUNDED, toTypeValue(cornerRadius))
        } else {
            shapeAppearanceModelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, toTypeValue(topLeftCornerRadius))
                .setTopRightCorner(CornerFamily.ROUNDED, toTypeValue(topRightCornerRadius))
                .setBottomLeftCorner(CornerFamily.ROUNDED, toTypeValue(btmLeftCornerRadius))
                .setBottomRightCorner(
                    CornerFamily.ROUNDED,
                    toTypeValue(btmRightCornerRadius)
                )
        }
        shapeAppearanceModel = shapeAppearanceModelBuilder.build()
    }
}
