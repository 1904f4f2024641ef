/*
 * Shows an icon beside a line of styled text, using a layout that each constructor inflates.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welneria.app.R
import kotlinx.android.synthetic.main.view_challenge_right_badge.view.*

class ChallengeRightBadgeView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // This must run before set, which reaches imageView and textView among the inflated
        // children.
        inflate(context, R.layout.view_challenge_right_badge, this)
    }

    // The drawable is resolved from a resource id through ContextCompat, and because the parameter
    // is Spanned, the text keeps its styling spans when it is assigned to textView.
    fun set(@DrawableRes drawable: Int, text: Spanned) {
        imageView.setImageDrawable(
            ContextCompat.getDrawable(context, drawable)
        )
        textView.text = text
    }
}
