package com.welneria.app.gsv2.ui.onboarding.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.welneria.app.R

/**
 * What a badge shows: an icon and a short text beside it, e.g. a key and "X3".
 */
data class ButtonBadge(@DrawableRes val icon: Int, val text: String)

/**
 * The small badge on a button that tells its price or state: an icon and a text.
 */
open class ButtonBadgeView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_button_badge, this, true)
    }

    fun setButtonBadge(buttonBadge: ButtonBadge) {
        findViewById<ImageView>(R.id.imageView).setImageResource(buttonBadge.icon)
        findViewById<AppCompatTextView>(R.id.textView).text = buttonBadge.text
    }
}
