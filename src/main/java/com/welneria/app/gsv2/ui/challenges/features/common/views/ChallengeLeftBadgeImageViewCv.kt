/*
 * Picks a badge drawable for an open challenge from its badge type and status, or hides itself
 * when the type has no badge.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welneria.app.R
import com.welneria.domain.features.challenges.models.BadgeType
import com.welneria.app.types.ChallengeStatus
import com.welneria.domain.features.challenges.models.OpenChallenge

class ChallengeLeftBadgeImageViewCv : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun set(challenge: OpenChallenge) {
        // Made visible first, so a view hidden by an earlier call shows again when it is reused
        // for a badged challenge.
        visibility = VISIBLE
        // Any badge type other than the four listed sets the view to GONE.
        when (challenge.badgeType) {
            BadgeType.Exhibition -> setImageResource(R.drawable.ic_exhibition_badge)

            BadgeType.Magazine -> setImageResource(R.drawable.ic_magazine_exhibition_badge)

            BadgeType.Premium -> setImageResource(R.drawable.ic_premium_exhibition_badge)

            BadgeType.Battle -> {
                // Closed battles clear the badge image
                setImageResource(if (challenge.status != ChallengeStatus.CLOSED) R.drawable.ic_chall_type_battle_badge else 0)
            }
            else -> visibility = GONE
        }
    }
}
