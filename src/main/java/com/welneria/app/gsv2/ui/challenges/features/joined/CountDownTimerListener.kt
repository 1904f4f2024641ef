/*
 * Feeds each countdown tick into the joined-summary view of an open-challenge row, passing days,
 * hours, minutes and seconds through unchanged.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeBattlesJoinedSummaryCustomView

class CountDownTimerListener(private val holder: JoinedChallengesAdapter.OpenChallengeViewHolder) : ChallengeCountDownTimer.Listener {
    override fun getTimeLeft(d: Long, h: Long, m: Long, s: Long) {
        // The summary view is found by id through the holder's container view on every tick rather
        // than cached, so each update reaches the view currently in that row.
        androidContainerView.findViewById<ChallengeBattlesJoinedSummaryCustomView>(R.id.challBattlesJoinSummaryCv)
            .setTimeLeft(
                d,
                h,
                m,
                s
            )
    }

    private val androidContainerView get() = holder.containerView
}
