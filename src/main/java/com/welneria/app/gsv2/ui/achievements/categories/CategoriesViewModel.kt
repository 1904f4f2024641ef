/*
 * Declares what the achievements categories screen needs from its view model. It exposes two
 * LiveData streams, one for the category rows and one for extra challenges loaded for an
 * achievement, plus calls that fetch data, toggle achievements and categories, page in more
 * challenges, report loading state and send analytics.
 */
package com.welneria.app.gsv2.ui.achievements.categories

import androidx.lifecycle.LiveData

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel
import com.welneria.domain.common.models.remote.Achievement

import app.achievements.models.Category

interface CategoriesViewModel : BaseViewModel {
    val categoriesLiveData: LiveData<List<CategoryState>>
    val moreChallengesLiveData: LiveData<ChallengesPaginationState>
    fun fetchAchievementsData(memberId: String)
    fun infoHtml(): String
    fun trackGeneralInfoAnalytics()
    fun trackAchievementInfoAnalytics(achievement: Achievement)
    fun toggleAchievement(memberId: String, achievement: Achievement)
    fun toggleCategory(category: Category)
    fun fetchMoreAchievementChallenges(
        memberId: String,
        categoryState: CategoryState,
        achievement: Achievement,
        start: Int
    )

    fun needToLoadMoreChallenges(): Boolean
    fun areChallengesLoading(): Boolean
    fun sendMessageEvent()
}
