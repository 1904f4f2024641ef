/*
 * Lets a category's level grid hand clicks, image failures, scroll requests and challenge paging
 * up to the row that holds it; LevelExpandedView relays its inner listener's calls here.
 */
package com.welneria.app.gsv2.ui.achievements.categories.adapter.levelExpanded

import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.Challenge

/**
 * What a category's level view reports to the row that holds it.
 */
interface LevelExpandedListener {
    fun onAchievementClick(achievement: Achievement)
    fun onAchievementInfoClick(achievement: Achievement)
    fun onDescriptionCloseClick(achievement: Achievement)
    fun onChallengeClick(challenge: Challenge)
    fun onImageLoadFailed(url: String)
    /**
     * Receives the description row's top edge in pixels within the grid, measured after the grid
     * has laid it out.
     */
    fun scrollToDescription(yPosition: Int)
    /**
     * LevelExpandedView answers this and needToLoadMoreChallenges with false while no listener is
     * set.
     */
    fun isChallengesLoading(): Boolean
    fun loadMoreChallenges(achievement: Achievement, start: Int)
    fun needToLoadMoreChallenges(): Boolean
}
