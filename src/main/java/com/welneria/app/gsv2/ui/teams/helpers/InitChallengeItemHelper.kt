package com.welneria.app.gsv2.ui.teams.helpers

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesFragment
import com.welneria.app.gsv2.utilities.TimeUtils
import com.welneria.app.mvp.challenges.ChallengeBadgeImageView
import com.welneria.app.types.Scope
import app.onboarding.nav.ScreenType
import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * Binds a challenge card of the teams screens (match cards, chat match events) and opens the
 * challenge: a challenge the member is in is viewed, any other is joined.
 */
object InitChallengeItemHelper {

    fun setItem(
        challenge: OpenChallenge,
        ivImageContainer: ImageView,
        tvTitle: TextView,
        tvSubtitle: TextView,
        tvTimeLeft: TextView,
        ivChallengeTypeBadge: ImageView
    ) {
        Glide.with(ivImageContainer).load(challenge.imageUrl).into(ivImageContainer)
        tvTitle.text = challenge.title
        tvSubtitle.setText(if (isJoined(challenge)) R.string.teams_challenge_view else R.string.teams_challenge_join)
        // closeTime is kept in milliseconds; getTimeLeft takes seconds.
        tvTimeLeft.text = TimeUtils.getTimeLeft(challenge.closeTime / 1000)
        (ivChallengeTypeBadge as? ChallengeBadgeImageView)?.setChallengeBadge(challenge)
    }

    /** The member's entry in the challenge is set once the member has joined it. */
    private fun isJoined(challenge: OpenChallenge) = challenge.member != null

    @JvmOverloads
    fun setViewOrJoin(
        activity: MainActivity,
        challenge: OpenChallenge,
        layout: JoinedChallengesFragment.Layout = JoinedChallengesFragment.Layout.ACTIVE
    ) {
        if (isJoined(challenge)) {
            activity.mBottomBar.selectScreen(ScreenType.CHALLENGE_SCREEN, true)
            activity.mChallengesFragment?.scrollToChallengeById(layout, challenge.id)
        } else {
            activity.openChallengeWithScope(challenge, challenge.id.toString(), true, Scope.SUBMIT_TO_CHALLENGE)
        }
    }
}
