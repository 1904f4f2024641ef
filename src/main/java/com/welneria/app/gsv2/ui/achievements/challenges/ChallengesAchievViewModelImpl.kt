/*
 * Pages through a user's challenge history. Each fetch requests from the current offset, advances
 * the offset by the number of items received, and posts only that new page to the LiveData. A page
 * with fewer than LOAD_LIMIT items marks the end. clearChallengesHistory resets the offset and the
 * end flag and posts an empty list, so call it before fetching a fresh first page.
 */
package com.welneria.app.gsv2.ui.achievements.challenges

import androidx.lifecycle.MutableLiveData
import app.achievements.challenges.ChallengesHistoryItem
import app.achievements.usecases.GetAchievementsHistoryUseCase
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import javax.inject.Inject

class ChallengesAchievViewModelImpl @Inject constructor(
    private val getChallengesHistoryUseCase: GetAchievementsHistoryUseCase,
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase), ChallengesAchievViewModel {
    companion object {
        /**
         * Used only as the end-of-list threshold; it is not passed to the repository call.
         */
        private const val LOAD_LIMIT = 20
    }

    private var _isLastPageLoaded = false
    /**
     * Count of items received so far: pages of 20 and then 7 give an offset of 27 and set the
     * last-page flag.
     */
    private var offset = 0

    override val challengesHistoryLiveData: MutableLiveData<List<ChallengesHistoryItem>> =
        MutableLiveData()

    override fun clearChallengesHistory() {
        _isLastPageLoaded = false
        offset = 0
        challengesHistoryLiveData.postValue(emptyList())
    }

    override fun fetchChallengesHistory(userId: String) {
        launchWithResult(
            success = {
                if (it.size < LOAD_LIMIT) {
                    _isLastPageLoaded = true
                }
                offset += it.size
                challengesHistoryLiveData.postValue(it)
            },
            error = {

            },
            coroutine = {
                getChallengesHistoryUseCase.achievementsRepository.getChallengesHistory(userId, offset)
            }
        )
    }

    override fun isLastPageLoaded(): Boolean {
        return _isLastPageLoaded
    }


}
