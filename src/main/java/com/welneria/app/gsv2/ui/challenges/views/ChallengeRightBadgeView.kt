/*
 * A compound view that inflates a badge layout with one image and one text view. set() replaces
 * both in a single call. The children are found by id on each call, so the constructors must have
 * inflated the layout first.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R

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
        View.inflate(context, R.layout.view_challenge_right_badge, this)
    }

    /**
     * The drawable is resolved through this view's context. The text is a Spanned, so any styling
     * spans it carries are kept when it is assigned.
     */
    fun set(@DrawableRes drawableId: Int, text: Spanned) {
        findViewById<AppCompatImageView>(R.id.imageView).setImageDrawable(
            context.getDrawable(drawableId)
        )
        findViewById<AppCompatTextView>(R.id.textView).text = text
    }
}
