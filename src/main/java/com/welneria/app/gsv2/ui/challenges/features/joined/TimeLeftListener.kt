/*
 * Reports the end of a challenge's countdown to the adapter's listener as that challenge having
 * ended.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.domain.features.challenges.models.OpenChallenge

class TimeLeftListener(private val adapter: JoinedChallengesAdapter, private val challenge: OpenChallenge) : ChallengeCountDownTimer.Listener {
    override fun onTimerFinished() {
        adapter.listener.onChallengeEnded(challenge)
    }

}
