/*
 * Declares the navigation callbacks a challenges screen can call, on top of those inherited from
 * OnBoardingProcess. Most callbacks take the OpenChallenge they act on, and no default bodies are
 * given.
 */
package com.welneria.app.gsv2.ui.challenges

import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProcess
import com.welneria.domain.features.challenges.models.OpenChallenge

interface ChallengesListener : OnBoardingProcess {
    fun showDiscoverChallenges()
    fun showDetails(challenge: OpenChallenge)
    fun showRankings(challenge: OpenChallenge)
    fun showTeamMatch()
    fun showStatsDetails(challenge: OpenChallenge)
    fun showAchievements()
    fun showUserProfile(userId: String)
    fun showChallengeWinners(challenge: OpenChallenge)
    fun showClaim(type: String, typeId: Int)
    fun showJoinedChallenges()
    fun showStore(storeTabTypes: StorePages)
}
