/*
 * Callbacks the categories list sends to its host: taps on categories, achievements, challenges
 * and the general-info icon, scroll requests, image-load failures, and paging queries for
 * challenges. Holders reach it only while the adapter's weak reference still holds it.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter

import app.achievements.models.Category
import com.welneria.app.gsv2.ui.achievements.categories.CategoryState
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.Challenge

interface CategoriesAdapterListener {
    fun onCategoryClick(category: Category)
    fun onAchievementClick(achievement: Achievement)
    fun onAchievementInfoClick(achievement: Achievement)
    fun onDescriptionCloseClick(achievement: Achievement)
    fun onChallengeClick(challenge: Challenge)
    fun onImageLoadFailed(url: String)
    fun scrollToDescription(yPosition: Int)
    fun onScrollToExpandedCategory(position: Int)
    fun onGeneralInfoClick()
    fun isChallengesLoading(): Boolean
    /**
     * categoryState is the row state captured when the holder was bound, and start comes unchanged
     * from the expanded level view.
     */
    fun loadMoreChallenges(
        categoryState: CategoryState,
        achievement: Achievement,
        start: Int
    )
    fun needToLoadMoreChallenges(): Boolean
}
