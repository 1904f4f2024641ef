/*
 * Declares the navigation callbacks a challenges screen calls on its host, on top of the inherited
 * onboarding callbacks; challenge-specific screens take the whole OpenChallenge, while a claim
 * passes only an id and coin count.
 */
package com.welneria.app.gsv2.ui.challenges.fragments

import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProcess
import com.welneria.app.models.OpenChallenge

interface ChallengesListener: OnBoardingProcess {
    fun showJoinedChallenges()
    fun showDiscoverChallenges()
    fun showTeamMatch()
    fun showStore(page: StorePages)
    fun showAchievements()
    fun showClaim(claimId: String, coins: Int)
    fun showRankings(challenge: OpenChallenge)
    fun showDetails(challenge: OpenChallenge)
    fun showStatsDetails(challenge: OpenChallenge)
    fun showUserProfile(userId: String)
    fun showChallengeWinners(challenge: OpenChallenge)
}
