/*
 * Contract for the goals screen's view model: fetchGoals, claimGoalsReward and handleDeeplink
 * start work whose results are published through the LiveData properties, which observers read
 * instead of return values.
 */
package com.welneria.app.gsv2.ui.goals.viewmodels

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel
import com.welneria.app.gsv2.ui.goals.models.domain.ActiveGoal
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsClaimReward
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsData

interface GoalsViewModel : BaseViewModel {
    fun fetchGoals()
    val goalsDataLiveData: LiveData<GoalsData>
    val deepLinkLiveData: LiveData<String>
    val goalsClaimRewardLiveData: LiveData<GoalsClaimReward>
    val claimItemsPos: List<Int>
    fun handleDeeplink(deepLink: String, goalId: Int)
    fun removeClaimPosition(position: Int)
    public fun claimGoalsReward(goalId: Int)
    val onBoardingLiveData: LiveData<Pair<Int, ActiveGoal>>
}
