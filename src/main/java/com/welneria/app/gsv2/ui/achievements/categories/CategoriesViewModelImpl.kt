/*
 * Backs an achievements categories screen. It loads a member's achievements, turns their
 * categories into a list of screen states that starts with a header item, and publishes that list
 * through categoriesLiveData. Expanding a category or an achievement rebuilds the list as new
 * copies, and at most one achievement holds an expanded description with its challenge items.
 * Later challenge pages are fetched separately and sent through moreChallengesLiveData, while two
 * flags record whether a page request is running and whether another page may exist. Clicks are
 * tracked in Mixpanel, and a first-visit custom event is logged once through Appboy.
 */
package com.welneria.app.gsv2.ui.achievements.categories

import app.analytics2.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.achievements.AchievementDescription
import com.welneria.domain.features.achievements.models.challenges.ChallengeItem
import app.analytics2.MixpanelTracker
import app.analytics.FirstAchievementPageViewEvent
import app.analytics.PropertiesProvider
import app.result.Result
import app.achievements.models.Achievements
import app.achievements.models.Category
import app.achievements.usecases.GetAchievementsUseCase
import app.achievements.usecases.GetChallengesUseCase
import app.logs.usecases.InsertLogsUseCase
import com.appboy.Appboy
import javax.inject.Inject

class CategoriesViewModelImpl @Inject constructor(
    private val getAchievementsUseCase: GetAchievementsUseCase,
    private val mixpanelAnalytics: MixpanelTracker,
    private val getChallengesByAchievementUseCase: GetChallengesUseCase,
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase), CategoriesViewModel {

    companion object {
        /**
         * A page holding exactly this many challenges keeps paging on: 5 items sets
         * needToLoadMoreChallenges to true, while 3 sets it to false.
         */
        private const val CHALLENGES_LIMIT = 5
    }

    override val categoriesLiveData: MutableLiveData<List<CategoryState>> = MutableLiveData()
    override val moreChallengesLiveData: MutableLiveData<ChallengesPaginationState> = MutableLiveData()

    /**
     * Holds the result of the last successful fetch. It is null before that, and until then
     * infoHtml falls back to an empty string.
     */
    private var achievements: Achievements? = null

    /**
     * Set to true when a page request starts and cleared on success or error. Both toggles also
     * reset it.
     */
    private var areChallengesLoading: Boolean = false

    /**
     * Starts as true and is recomputed after each page. Every toggle resets it to true, because a
     * new expansion starts its challenge list again.
     */
    private var needToLoadMoreChallenges: Boolean = true

    /**
     * Collapses every achievement in every category item by setting its expandedDescription to
     * null. Header items pass through unchanged.
     */
    private fun clearAllDescription(list: List<CategoryState>): List<CategoryState> {
        return list.map {
            when (it) {
                is CategoryState.CategoryItem -> it.copy(
                    category = it.category.copy(
                        achievements = it.category.achievements.map { item -> item.copy(expandedDescription = null) }
                    )
                )
                else -> it
            }
        }
    }

    /**
     * Runs the challenge request through launchWithResult. start is the offset handed to the
     * repository, and it is 0 for the first page. When no onError is given, failures are ignored.
     */
    private fun fetchAchievementChallenges(
        memberId: String,
        achievement: Achievement,
        onSuccess: (List<ChallengeItem>) -> Unit,
        onError: (Throwable) -> Unit = {},
        start: Int = 0
    ) {
        launchWithResult(
            onSuccess = onSuccess,
            onError = onError,
            method = {
                // An achievement at level 0 has no challenges to load
                achievement.currentLevel?.let { level: Int ->
                    if (level == 0) {
                        Result.Success(emptyList())
                    } else {
                        // A level above 0 and an unknown (null) level both reach the repository.
                        // The repository is read straight from the use case and called with the
                        // offset.
                        getChallengesByAchievementUseCase.achievementsRepository
                            .getChallenges(
                                memberId,
                                achievement.uniqueKey,
                                start
                            )
                    }

                } ?: getChallengesByAchievementUseCase.achievementsRepository
                    .getChallenges(
                        memberId,
                        achievement.uniqueKey,
                        start
                    )
            }
        )
    }

    /**
     * Builds a description only for achievements with levels enabled; the rest get null. New items
     * are appended to any challenges already expanded, so 5 shown plus 5 fetched gives 10. For an
     * inactive achievement the challenges are dropped and an empty list is used, but the name and
     * star progress are still filled in.
     */
    private fun getDescription(
        it: Achievement,
        items: List<ChallengeItem>
    ): AchievementDescription? {
        return if (it.levelsEnabled) {
            val items: List<ChallengeItem>? = (it.expandedDescription
                ?.challenges
                ?.toMutableList()
                ?.plus(items) ?: items).let { challenges ->
                    if (it.isActive) challenges else null
                }
            AchievementDescription(
                items?.toMutableList() ?: ArrayList(),
                it.name,
                it.achievementsToNextStar,
                it.nextStarPercent,
            )
        } else null
    }

    /**
     * Tracks the expand click, then fetches the first page. On success the list is replaced only
     * if one has already been published. Errors are ignored.
     */
    private fun openAchievement(
        memberId: String,
        achievement: Achievement
    ) {
        mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                "achievement_levels",
                mapOf(
                    "ui_type" to "click",
                    "ui_action" to "achievement_expand_click",
                    "achievement_name" to achievement.name
                )
            )
        )
        fetchAchievementChallenges(memberId, achievement,
            onSuccess = { items ->
                categoriesLiveData.value?.let { list: List<CategoryState> ->
                    categoriesLiveData.value = updateWithChallenges(list, achievement, items)
                }
            })
    }

    private fun toStateList(
        categories: List<Category>,
        memberId: String
    ): List<CategoryState> {
        val list: MutableList<CategoryState> = mutableListOf()
        // The header flag is true when the member being viewed is the signed-in user.
        list.add(CategoryState.HeaderItem(memberId == AppManager.getInstance().userSession.memberId))
        list.addAll(categories.map { CategoryState.CategoryItem(it) })
        return list
    }

    /**
     * Matches achievements by equality with the one passed in. The match gets a new description
     * and every other achievement is collapsed, so only one stays open.
     */
    private fun updateWithChallenges(
        list: List<CategoryState>,
        achievement: Achievement,
        items: List<ChallengeItem>
    ): List<CategoryState> {
        return list.map { categoryState: CategoryState ->
            when (categoryState) {
                is CategoryState.CategoryItem -> categoryState.copy(
                    category = categoryState.category.copy(
                        achievements = categoryState.category.achievements.map {
                            if (it == achievement) {
                                it.copy(
                                    expandedDescription = getDescription(it, items)
                                )
                            } else {
                                it.copy(expandedDescription = null)
                            }
                        }
                    )
                )
                else -> categoryState
            }

        }
    }

    override fun areChallengesLoading(): Boolean = areChallengesLoading

    /**
     * Passes both the viewed member id and the signed-in member id to the use case. On success it
     * caches the result and publishes the state list. Errors are swallowed, which leaves any
     * earlier list in place.
     */
    override fun fetchAchievementsData(memberId: String) {
        launchWithResult(
            onSuccess = {
                achievements = it
                categoriesLiveData.value = toStateList(it.categories, memberId)
            },
            onError = {},
            method = {
                getAchievementsUseCase(
                    GetAchievementsUseCase.Param(
                        memberId,
                        AppManager.getInstance().userSession.memberId
                    )
                )
            }
        )
    }

    /**
     * Leaves categoriesLiveData untouched. It emits a pagination state that carries the
     * achievement, its category state and the new items, and the screen merges them itself.
     */
    override fun fetchMoreAchievementChallenges(
        memberId: String,
        categoryState: CategoryState,
        achievement: Achievement,
        start: Int,
    ) {
        areChallengesLoading = true
        fetchAchievementChallenges(memberId, achievement,
            onSuccess = {
                needToLoadMoreChallenges = it.size == CHALLENGES_LIMIT
                areChallengesLoading = false
                moreChallengesLiveData.value = ChallengesPaginationState(
                    achievement,
                    categoryState,
                    it
                )
            },
            onError = {
                areChallengesLoading = false
            },
            start = start
        )
    }

    /**
     * Returns the help HTML from the cached achievements, or an empty string before any load.
     */
    override fun infoHtml(): String = achievements?.infoHtml.orEmpty()

    override fun needToLoadMoreChallenges(): Boolean = needToLoadMoreChallenges

    /**
     * The preference flag guards the event. Properties are attached only when
     * FirstAchievementPageViewEvent implements PropertiesProvider; otherwise null is sent. The
     * flag is committed synchronously after the flush, so later calls skip the whole block.
     */
    override fun sendMessageEvent() {
        val preferences = AppManager.getInstance().userSession.preferences
        // The page view event is sent only once and the logger is flushed right after
        if (!preferences.getBoolean("IsAchievementsMessageWasShown", false)) {
            val event: Any = FirstAchievementPageViewEvent
            if (event is PropertiesProvider) {
                Appboy.getInstance(AppManager.getInstance()).logCustomEvent("first_achievement_page_view", event.getProperties())
            } else {
                Appboy.getInstance(AppManager.getInstance()).logCustomEvent("first_achievement_page_view", null)
            }
            Appboy.getInstance(AppManager.getInstance()).requestImmediateDataFlush()
            AppManager.getInstance().userSession.preferences.edit()
                .putBoolean("IsAchievementsMessageWasShown", true).commit()
        }
    }

    /**
     * Resets the paging flags first. Achievements without levels do nothing. A collapsed
     * achievement opens and fetches its challenges, while an expanded one collapses every
     * description through postValue.
     */
    override fun toggleAchievement(memberId: String, achievement: Achievement) {
        needToLoadMoreChallenges = true
        areChallengesLoading = false
        if (!achievement.levelsEnabled) return
        if (achievement.expandedDescription == null) {
            openAchievement(memberId, achievement)
        } else {
            categoriesLiveData.postValue(categoriesLiveData.value?.let(::clearAllDescription))
        }
    }

    /**
     * Flips isSelected on the category whose name matches, comparing by name rather than by
     * identity, and then collapses every achievement description. The change is posted
     * asynchronously, and if no list has been loaded, null is posted.
     */
    override fun toggleCategory(category: Category) {
        mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                "achievement_levels",
                mapOf(
                    "ui_type" to "click",
                    "ui_action" to "category_expand_click",
                    "achievement_category" to category.categoryInfo.name
                )
            )
        )
        needToLoadMoreChallenges = true
        areChallengesLoading = false
        categoriesLiveData.postValue(categoriesLiveData.value?.map {
            when (it) {
                is CategoryState.CategoryItem ->
                    it.copy(
                        category = it.category
                            .let { itemCategory ->
                                if (itemCategory.categoryInfo.name == category.categoryInfo.name)
                                    itemCategory.copy(
                                        isSelected = !itemCategory.isSelected
                                    )
                                else
                                    itemCategory
                            }
                    )
                else -> it
            }
        }?.let(::clearAllDescription))
    }

    /**
     * Tracks a click on one achievement's help, using the same event name as the expand clicks.
     */
    override fun trackAchievementInfoAnalytics(achievement: Achievement) {
        mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                "achievement_levels",
                mapOf(
                    "ui_type" to "click",
                    "ui_action" to "achievement_help_click",
                    "achievement_name" to achievement.name
                )
            )
        )
    }

    /**
     * Tracks a click on the general help, without any achievement or category property.
     */
    override fun trackGeneralInfoAnalytics() {
        mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                "achievement_levels",
                mapOf(
                    "ui_type" to "click",
                    "ui_action" to "help_click"
                )
            )
        )
    }
}
