/*
 * Picks a left-hand badge icon for an open challenge from its badge type, and hides the view when
 * no icon applies.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.welneria.app.R
import com.welneria.app.models.OpenChallenge
import com.welneria.app.types.BadgeType

class ChallengeLeftBadgeImageViewCv : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun set(challenge: OpenChallenge) {
        // The view is made visible first because a reused view may have been hidden by an earlier
        // call.
        visibility = View.VISIBLE
        // Exhibition, Magazine, Premium and Battle each get an icon; null and any other type hide
        // the view.
        when (challenge.badgeType) {
            null -> visibility = View.GONE
            BadgeType.Exhibition -> setImageResource(R.drawable.ic_exhibition_badge)
            BadgeType.Magazine -> setImageResource(R.drawable.ic_magazine_exhibition_badge)
            BadgeType.Premium -> setImageResource(R.drawable.ic_premium_exhibition_badge)
            BadgeType.Battle -> setImageResource(R.drawable.ic_chall_type_battle_badge)
            else -> visibility = View.GONE
        }
    }
}
