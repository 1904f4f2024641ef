/*
 * Reads and changes goal data through GuruServiceApi and returns each outcome as a Result. Every
 * method has the same shape. The API call is wrapped in safeApiResponseHandling, and that lambda
 * is passed to safeApiCall from the RemoteDataSource base together with a message string for that
 * operation. The injected ErrorRemoteDataSource is only forwarded to the base constructor.
 */
package com.welneria.app.gsv2.ui.goals.datasources

import app.result.Result
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.data.storages.remote.RemoteDataSource
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsClaimRewardResponse
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsDataResponse
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse
import com.welneria.data.common.models.BaseResponse
import javax.inject.Inject

/**
 * errorRemoteDataSource is a plain constructor parameter rather than a property, so only the
 * superclass keeps it.
 */
class GoalsRemoteDataSource @Inject constructor(
    private val api: GuruServiceApi,
    errorRemoteDataSource: ErrorRemoteDataSource
) : RemoteDataSource(errorRemoteDataSource),
    IGoalsRemoteDataSource {
    /**
     * Always sends the constant 1 to api.createGoals; callers cannot pass a different argument.
     */
    override suspend fun createGoals(): Result<BaseResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.createGoals(1)) },
            errorMessage = "No available goals."
        )
    }

    override suspend fun getGoalWidget(): Result<GoalsWidgetResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.getGoalsWidgetData()) },
            errorMessage = "Can't detect any goals."
        )
    }

    /**
     * goalId goes to api.claimReward unchanged, with no check made here.
     */
    override suspend fun getGoalsClaimRewards(goalId: Int): Result<GoalsClaimRewardResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.claimReward(goalId)) },
            errorMessage = "Can't claim any rewards now."
        )
    }

    override suspend fun getGoalsData(): Result<GoalsDataResponse> {
        return safeApiCall(
            call = { safeApiResponseHandling(api.getGoalsData()) },
            errorMessage = "Can't load any goals, please try again later."
        )
    }

}
