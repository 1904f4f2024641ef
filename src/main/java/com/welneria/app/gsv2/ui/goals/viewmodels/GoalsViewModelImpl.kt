package com.welneria.app.gsv2.ui.goals.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logs.usecases.InsertLogsUseCase
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep
import app.onboarding.repository2.OnBoardingRepository
import com.welneria.app.gsv2.ui.challenges.domain.GetActiveChallengesUseCase
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.goals.models.domain.ActiveGoal
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsClaimReward
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsData
import com.welneria.domain.features.onboarding.models.OnBoarding
import javax.inject.Inject

/**
 * The goals sheet's data: the goals list (active goals, then the upcoming one, then the completed
 * ones, in manipulatedGoals), the claims in progress, and the goal the goals tooltip points at the
 * first time the sheet opens.
 */
class GoalsViewModelImpl @Inject constructor(
    private val goalsDataModel: GoalsDataModel,
    private val getActiveChallengesUseCase: GetActiveChallengesUseCase,
    private val onBoardingRepository: OnBoardingRepository,
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase), GoalsViewModel {

    override val goalsDataLiveData = MutableLiveData<GoalsData>()
    override val deepLinkLiveData = MutableLiveData<String>()
    override val goalsClaimRewardLiveData = MutableLiveData<GoalsClaimReward>()
    override val onBoardingLiveData = MutableLiveData<Pair<Int, ActiveGoal>>()

    private val claimPositions = mutableListOf<Int>()
    override val claimItemsPos: List<Int>
        get() = claimPositions

    override fun fetchGoals() {
        launch {
            loadingLiveData.value = LoadingStatus.Loading(DisplayProgressTypes.SHIMMER)
            val data = goalsDataModel.getGoalsData()
            if (data == null) {
                loadingLiveData.value = LoadingStatus.LoadingError(IllegalStateException("No goals"))
                return@launch
            }
            data.manipulatedGoals = ArrayList<Any?>().apply {
                data.goals.actives?.let { addAll(it) }
                data.goals.upcoming?.let { add(it) }
                data.goals.completed?.let { addAll(it) }
            }
            loadingLiveData.value = LoadingStatus.LoadingSuccess
            goalsDataLiveData.value = data
            showGoalsOnBoarding(data)
        }
    }

    /**
     * The first time there are active goals, the goals tooltip points at the first one.
     */
    private fun showGoalsOnBoarding(data: GoalsData) {
        if (onBoardingRepository.isStepCompleted(OnBoardingStep.GOALS_INTRODUCTION)) return
        val index = data.manipulatedGoals.indexOfFirst { it is ActiveGoal }
        if (index < 0) return
        onBoardingRepository.saveOnBoarding(OnBoarding(OnBoardingDisplayType.TOOLTIP, OnBoardingStep.GOALS_INTRODUCTION))
        onBoardingLiveData.value = index to data.manipulatedGoals[index] as ActiveGoal
    }

    /**
     * The sheet follows the goal's link; an empty link does nothing.
     */
    override fun handleDeeplink(deepLink: String, goalId: Int) {
        if (deepLink.isNotEmpty()) deepLinkLiveData.value = deepLink
    }

    override fun removeClaimPosition(position: Int) {
        claimPositions.remove(position)
    }

    /**
     * Claims the reward of the goal with this index; its row stays in claimItemsPos until the
     * sheet has shown the outcome. The goals are then read again.
     */
    override fun claimGoalsReward(goalId: Int) {
        val position = goalsDataLiveData.value?.manipulatedGoals
            ?.indexOfFirst { it is ActiveGoal && it.indx == goalId } ?: -1
        if (position in claimPositions) return
        if (position >= 0) claimPositions.add(position)
        launch {
            val reward = goalsDataModel.getGoalsClaimRewards(goalId)
            if (reward == null) {
                claimPositions.remove(position)
            } else {
                goalsClaimRewardLiveData.value = reward
            }
            fetchGoals()
        }
    }
}
