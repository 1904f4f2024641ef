/*
 * Inflates a bundle item layout into this ConstraintLayout and fills its image, title and count
 * from XML attributes read once at construction. The count is shown only when positive, and
 * setMount can change it later.
 */
package com.welneria.app.fragments.rStore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R

class SpecialOfferBundleCustomView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    val bundleImage: ImageView
    val descriptionView: TextView
    val titleView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.starter_pack_item, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpecialOfferBundleCustomView, 0, 0)
        // Attributes are read by index 0, 1 and 2. A missing count defaults to 0, which hides the
        // description.
        val bundleDrawable = typedArray.getDrawable(0)
        val count = typedArray.getInt(1, 0)
        val title = typedArray.getString(2)
        typedArray.recycle()
        bundleImage = view.findViewById(R.id.ivBundle)
        bundleImage.setImageDrawable(bundleDrawable)
        descriptionView = view.findViewById(R.id.tvBundleDescription)
        // Must come after descriptionView is assigned, because setMount writes to it.
        setMount(count)
        titleView = view.findViewById(R.id.tvBundleTitle)
        titleView.setText(title)
    }

    fun setMount(count: Int) {
        // For example, a count of 3 shows "3". Zero or a negative count uses GONE, so the text
        // keeps no space in the layout.
        if (count > 0) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.setText(count.toString())
        } else {
            descriptionView.visibility = View.GONE
        }
    }
}
