/*
 * Inflates a message banner layout into itself, fills its text and image from XML attributes, and
 * lets a tap on tvHide collapse the whole view. The hidden flag is only ever set by hide(), so
 * isHidden() reports whether that has happened since creation.
 */
package com.welneria.app.gsv2.ui.common.views.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.welneria.app.R

class StickyMessageCustomView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var hidden = false
    private val ivImage: ImageView
    private val tvMessage: TextView
    private val tvHide: TextView
    private val root: View

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, inflate returns this view itself, so root is the custom view and
        // hiding it hides the whole banner.
        root = inflater.inflate(R.layout.view_sticky_message, this, true)

        ivImage = root.findViewById(R.id.ivImage)
        tvMessage = root.findViewById(R.id.tvMessage)
        tvHide = root.findViewById(R.id.tvHide)

        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.StickyMessageCustomView, 0, 0)

        // Index 1 is read as the message text and index 0 as the image.
        val msg = attributes.getString(1)
        val image = attributes.getDrawable(0)


        tvMessage.text = if (msg.isNullOrBlank()) "" else msg
        // Without an image attribute, the ic_picture drawable is shown instead.
        ivImage.setImageDrawable(image ?: AppCompatResources.getDrawable(context, R.drawable.ic_picture))

        tvHide.setOnClickListener {
            hide()
        }

        // Recycled only after both values are read, because the TypedArray must not be used
        // afterwards.
        attributes.recycle()
    }

    fun hide(){
        hidden = true
        root.visibility = View.GONE
    }
    fun isHidden() = hidden
}
