package com.welneria.app.gsv2.ui.onboarding.views

import android.content.Context
import android.util.AttributeSet
import com.welneria.app.R

class FillButtonBadgeView : ButtonBadgeView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Shows the fill icon with the count prefixed by "X", so 3 becomes "X3".
     */
    fun setFillAmount(fills: Int) {
        setButtonBadge(ButtonBadge(R.drawable.ic_fill, "X$fills"))
    }
}
