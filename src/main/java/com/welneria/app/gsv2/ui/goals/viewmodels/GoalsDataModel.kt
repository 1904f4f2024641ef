/*
 * Wraps the goals repository for the goals screen, turning each Result into a nullable value:
 * success gives its data and failure gives null. Goal creation is guarded by a stored preference
 * flag, so the repository's createGoals runs only while that flag is unset. Its outcome is kept in
 * a second flag that every call returns.
 */
package com.welneria.app.gsv2.ui.goals.viewmodels

import com.google.android.material.snackbar.Snackbar
import com.welneria.app.AppManager
import com.welneria.app.gsv2.data.storages.local.Prefs
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsClaimReward
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsData
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse
import com.welneria.app.gsv2.ui.goals.repositories.GoalsRepository
import app.result.Result
import timber.log.Timber
import javax.inject.Inject

class GoalsDataModel
@Inject
constructor(private val goalsRepository: GoalsRepository) {
    suspend fun createGoals(): Boolean {
        if (!Prefs.getBoolean("didTheUserAlreadyMadeCreateGalsWhenFinishOb")) {
            // The guard flag is written before the repository call, so a later call skips creation
            // even if this one fails, and the stored result alone decides the return value.
            Prefs.putBooleanAsync("didTheUserAlreadyMadeCreateGalsWhenFinishOb", true)
            var result = goalsRepository.createGoals()
            Prefs.putBoolean("userCanReqForGoals", result)
        }

        // On the first call this is the result just stored; afterwards it is whatever the earlier
        // creation saved, or false if nothing was saved.
        return Prefs.getBoolean("userCanReqForGoals")
    }

    suspend fun getGoalWidget(): GoalsWidgetResponse? {
        val result = goalsRepository.getGoalWidget()
        if (result is Result.Success) {
            return result.data
        }
        return null
    }

    suspend fun getGoalsClaimRewards(goalId: Int): GoalsClaimReward? {
        val result = goalsRepository.getGoalsClaimRewards(goalId)
        if (result is Result.Success) {
            return result.data
        }
        return null
    }

    suspend fun getGoalsData(): GoalsData? {
        val result = goalsRepository.getGoalsData()
        Timber.d("RESULT RECIEVED GOALS")

        return when (result) {
            is Result.Success -> {
                result.data
            }
            is Result.Failure -> {
                // Failures are shown to the user here, on the content view of the activity
                // AppManager holds as current, while the caller only receives null.
                Snackbar.make(
                    AppManager.instance.currentActivity.findViewById(android.R.id.content),
                    "${result.exception.message}",
                    Snackbar.LENGTH_SHORT
                ).show()
                null
            }
        }
    }
}
