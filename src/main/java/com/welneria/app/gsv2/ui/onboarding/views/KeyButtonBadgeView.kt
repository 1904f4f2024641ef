package com.welneria.app.gsv2.ui.onboarding.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.welneria.app.R

class KeyButtonBadgeView : ButtonBadgeView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Shows the key icon, or the given one, with the count prefixed by "X", so 3 becomes "X3".
     */
    @JvmOverloads
    fun setKeysAmount(keys: Int, @DrawableRes icon: Int = R.drawable.ic_key) {
        setButtonBadge(ButtonBadge(icon, "X$keys"))
    }
}
