/*
 * Image view that shows a corner badge for an open challenge and hides itself when there is none.
 * setChallengeBadge picks a drawable first by challenge type, then by photo-submit count or badge
 * type. Every choice goes through setBadgeImage, so the image and visibility always change
 * together.
 */
package com.welneria.app.mvp.challenges

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.welneria.app.R
import com.welneria.domain.features.challenges.models.BadgeType
import com.welneria.domain.features.challenges.models.ChallengeType
import com.welneria.domain.features.challenges.models.OpenChallenge

class ChallengeBadgeImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    // A resource id of 0 means no badge, so the view is hidden.
    fun setBadgeImage(@DrawableRes resId: Int) {
        this.setImageResource(resId)
        // 8 is View.GONE, so a missing badge also takes no layout space; 0 is View.VISIBLE.
        this.visibility = if (resId == 0) 8 else 0
    }

    fun setChallengeBadge(openChallenge: OpenChallenge) {
        when (openChallenge.type) {
            ChallengeType.Default -> {
                // Only 2, 3 and 4 submits map to a badge; any other count hides the badge.
                when (openChallenge.maxPhotoSubmits) {
                    2 -> setBadgeImage(R.drawable.two_photos_chall_corner_badge)
                    3 -> setBadgeImage(R.drawable.three_photos_chall_corner_badge)
                    4 -> setBadgeImage(R.drawable.four_photo_challenge)
                    else -> setBadgeImage(0)
                }
            }
            ChallengeType.Exhibition -> {
                // Exhibition challenges ignore the photo count and use badgeType instead; any
                // badge type other than these three hides the badge.
                when (openChallenge.badgeType) {
                    BadgeType.Exhibition -> setBadgeImage(R.drawable.ic_badge_corner_regular)
                    BadgeType.Magazine -> setBadgeImage(R.drawable.ic_badge_corner_magazine)
                    BadgeType.Premium -> setBadgeImage(R.drawable.ic_badge_corner_premium)
                    else -> setBadgeImage(0)
                }
            }
            else -> setBadgeImage(0)
        }
    }

}
