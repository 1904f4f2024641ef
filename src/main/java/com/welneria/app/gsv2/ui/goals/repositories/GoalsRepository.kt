/*
 * Passes each call through to the remote data source. Successful claim and goals-data replies are
 * mapped to domain models, and failures are returned unchanged. createGoals reduces its result to
 * whether it succeeded, and getGoalWidget returns the raw reply.
 */
package com.welneria.app.gsv2.ui.goals.repositories

import app.result.Result
import com.welneria.app.gsv2.ui.goals.datasources.GoalsLocalDataSource
import com.welneria.app.gsv2.ui.goals.datasources.IGoalsRemoteDataSource
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsClaimReward
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsData
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse
import java.io.IOException

/**
 * The member's goals as the server keeps them, turned into the models the goals screens show.
 */
class GoalsRepository(
    private val goalsRemoteDataSource: IGoalsRemoteDataSource,
    private val goalsLocalDataSource: GoalsLocalDataSource
) {

    /**
     * True when the server created the member's goals.
     */
    suspend fun createGoals(): Boolean = goalsRemoteDataSource.createGoals() is Result.Success

    suspend fun getGoalWidget(): Result<GoalsWidgetResponse> = goalsRemoteDataSource.getGoalWidget()

    suspend fun getGoalsClaimRewards(goalId: Int): Result<GoalsClaimReward> =
        when (val result = goalsRemoteDataSource.getGoalsClaimRewards(goalId)) {
            is Result.Success -> result.data.toDomain()?.let { Result.Success(it) }
                ?: Result.Failure(IOException("Can't claim any rewards now."))
            is Result.Failure -> result
        }

    suspend fun getGoalsData(): Result<GoalsData> =
        when (val result = goalsRemoteDataSource.getGoalsData()) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Failure -> result
        }
}
