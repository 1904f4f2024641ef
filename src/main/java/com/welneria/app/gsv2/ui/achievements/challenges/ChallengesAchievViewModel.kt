/*
 * Defines the view model surface that the challenges fragment needs: paged history fetches per
 * user, observed history, clearing on stop, and a last page check.
 */
package com.welneria.app.gsv2.ui.achievements.challenges

import androidx.lifecycle.LiveData
import app.achievements.challenges.ChallengesHistoryItem
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

interface ChallengesAchievViewModel: BaseViewModel {
    val challengesHistoryLiveData: LiveData<List<ChallengesHistoryItem>>
    fun fetchChallengesHistory(userId: String)
    fun clearChallengesHistory()
    fun isLastPageLoaded(): Boolean
}
