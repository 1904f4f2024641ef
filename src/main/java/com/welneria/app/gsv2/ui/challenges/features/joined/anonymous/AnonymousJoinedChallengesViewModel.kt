/*
 * Contract for the anonymous joined-challenges screen. The fragment observes challengesLiveData
 * and passes each list to its onboarding delegate; the remaining calls load challenges, finish
 * onboarding and send reports.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous

import androidx.lifecycle.LiveData
import app.logs.model.BaseLog
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

interface AnonymousJoinedChallengesViewModel : BaseViewModel {
    val onBoardingUserId: String
    val challengesLiveData: LiveData<AnonymousJoinedChallengesUiModel>
    fun finishOnboarding(onBoardingFinishedCallBack: () -> Unit)
    fun loadChallenges()
    fun loadPracticeChallenge(rankPage: Int?)
    fun sendReport(log: BaseLog)
}
