/*
 * Declares the suspending goal operations that GoalsRemoteDataSource implements, each returning
 * its outcome wrapped in a Result.
 */
package com.welneria.app.gsv2.ui.goals.datasources

import app.result.Result
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsClaimRewardResponse
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsDataResponse
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse
import com.welneria.data.common.models.BaseResponse

interface IGoalsRemoteDataSource {
    suspend fun createGoals(): Result<BaseResponse>
    suspend fun getGoalWidget(): Result<GoalsWidgetResponse>
    /**
     * goalId names the goal whose reward is claimed; despite the get prefix, the implementation
     * calls the claim endpoint.
     */
    suspend fun getGoalsClaimRewards(goalId: Int): Result<GoalsClaimRewardResponse>
    suspend fun getGoalsData(): Result<GoalsDataResponse>
}
