/*
 * Shows a member's achievements as a list of categories in a RecyclerView fed by the view model's
 * LiveData. Adapter callbacks either toggle categories and achievements through the view model or
 * open info sheets and challenge details. Scroll requests first ask the parent container to
 * collapse its header, then scroll once it has. memberId comes from the arguments set in
 * newInstance, and every fetch or toggle that needs it is skipped while it is null.
 */
package com.welneria.app.gsv2.ui.achievements.categories

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.welneria.app.R
import com.welneria.app.databinding.FragmentAchievementsBinding
import com.welneria.app.gsv2.ui.achievements.categories.adapter.CategoriesAdapter
import com.welneria.app.gsv2.ui.achievements.categories.adapter.CategoriesAdapterListener
import com.welneria.app.gsv2.ui.achievements.categories.adapter.CategoryViewHolder
import com.welneria.app.gsv2.ui.achievements.container.AchievContainerCallback
import com.welneria.app.gsv2.ui.achievements.generalInfo.AchievementGeneralInfoBottomSheet
import com.welneria.app.gsv2.ui.achievements.info.AchievementInfoBottomSheet
import com.welneria.app.gsv2.ui.challenges.ChallengesListener
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.utilities.extensions.doOnStart
import com.welneria.app.gsv2.utilities.extensions.toOpenChallenge
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import app.achievements.models.Category
import app.logs.model.FetchingErrorLog
import app.logs.model.ImageLoadingErrorLog
import com.welneria.domain.common.models.remote.Achievement
import com.welneria.domain.features.achievements.models.challenges.Challenge
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CategoriesFragment :
    Hilt_CategoriesFragment<CategoriesViewModel>(R.layout.fragment_achievements),
    CategoriesAdapterListener {

    override val viewModel: CategoriesViewModel by viewModels<CategoriesViewModelImpl>()
    private val binding by viewBindingFragment(FragmentAchievementsBinding::bind)
    /**
     * Built once with this fragment as its listener, so the same adapter is reattached each time
     * the view is recreated.
     */
    private val adapter = CategoriesAdapter(this)
    /**
     * Runnables posted here are removed in onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var memberId by FragmentArgumentDelegate<String?>()

    private var callback: AchievContainerCallback? = null
    private var challengesCallback: ChallengesListener? = null

    /**
     * Key of the last achievement toggled through onAchievementClick;
     * handleLatestAchievementsItemClick reads it so it does not toggle again an achievement it
     * already opened.
     */
    internal var prevAchievementUniqueKey = ""

    fun fetchAchievementsData() {
        memberId?.let { viewModel.fetchAchievementsData(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = parentFragment as? AchievContainerCallback
        challengesCallback = activity as? ChallengesListener
    }

    override fun onResume() {
        super.onResume()
        binding.rvAchievements.requestLayout()
        viewModel.sendMessageEvent()
    }

    /**
     * Looks for the key in every CategoryItem, not just the first match, so each category holding
     * it schedules its own scroll and toggle. The index counts only CategoryItem entries, and the
     * scroll target is that index plus one; for example, a match in the third category item
     * scrolls to position 3.
     */
    fun handleLatestAchievementsItemClick(achievUniqueKey: String) {
        doOnStart {
            viewModel.categoriesLiveData.value
                ?.filterIsInstance<CategoryState.CategoryItem>()
                ?.mapIndexed { index, item ->
                    item.category.achievements.find { it.uniqueKey == achievUniqueKey }
                        ?.let { achievement ->
                            if (!item.category.isSelected) {
                                // Opens the category before scrolling so its achievements are in
                                // the list.
                                onCategoryClick(item.category)
                            }
                            // Waits 500 ms before collapsing the header, scrolling and possibly
                            // toggling.
                            mainHandler.postDelayed({
                                callback?.collapseHeader {
                                    binding.rvAchievements.scrollToPosition(index + 1)
                                    // The achievement is left alone only when it is the one last
                                    // toggled and its expandedDescription is already set.
                                    if (achievement.uniqueKey != prevAchievementUniqueKey || achievement.expandedDescription == null) {
                                        onAchievementClick(achievement)
                                    }
                                }
                            }, 500)
                        }
                }
        }
    }

    /**
     * Any other progress type leaves both views as they are.
     */
    override fun setLoading(progressType: DisplayProgressTypes) {
        when (progressType) {
            DisplayProgressTypes.SHIMMER -> {
                binding.slProgress.apply {
                    visibility = View.VISIBLE
                    showShimmer(true)
                }
                binding.rvAchievements.visibility = View.GONE
            }

            DisplayProgressTypes.NONE -> {
                binding.slProgress.visibility = View.GONE
                binding.rvAchievements.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Appends the loaded challenges straight onto the visible holder. If the category state is
        // not in currentList or its holder is not bound on screen, the lookup yields null and the
        // result is dropped.
        viewModel.moreChallengesLiveData.observe(viewLifecycleOwner) {
            (binding.rvAchievements.findViewHolderForAdapterPosition(adapter.currentList.indexOf(it.categoryState)) as? CategoryViewHolder)?.levLevel?.addMoreChallenges(
                it.achievement,
                it.challenges
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvAchievements.adapter = adapter
        fetchAchievementsData()
    }

    override fun onCategoryClick(category: Category) {
        // Animations are on for category expand and collapse but turned off for achievement
        // toggles.
        binding.rvAchievements.itemAnimator = DefaultItemAnimator()
        viewModel.toggleCategory(category)
    }

    override fun onAchievementClick(achievement: Achievement) {
        binding.rvAchievements.itemAnimator = null
        memberId?.let {
            viewModel.toggleAchievement(it, achievement)
            // Recorded only when memberId is set, so the key stays unchanged when the toggle is
            // skipped.
            prevAchievementUniqueKey = achievement.uniqueKey
        }
    }

    override fun onAchievementInfoClick(achievement: Achievement) {
        viewModel.trackAchievementInfoAnalytics(achievement)
        AchievementInfoBottomSheet.newInstance(achievement)
            .show(childFragmentManager, null)
    }

    override fun onGeneralInfoClick() {
        viewModel.trackGeneralInfoAnalytics()
        AchievementGeneralInfoBottomSheet.newInstance(viewModel.infoHtml())
            .show(childFragmentManager, null)
    }

    override fun onImageLoadFailed(url: String) {
        callback?.sendReport(ImageLoadingErrorLog(url))
    }

    override fun resultFailure(status: LoadingStatus.LoadingError) {
        super.resultFailure(status)
        callback?.sendReport(FetchingErrorLog(status.throwable))
    }

    /**
     * After 100 ms, collapses the header and then scrolls down by yPosition pixels from the
     * current position.
     */
    override fun scrollToDescription(yPosition: Int) {
        binding.rvAchievements.postDelayed({
            callback?.collapseHeader {
                binding.rvAchievements.smoothScrollBy(0, yPosition)
            }
        }, 100)
    }

    /**
     * Waits 100 ms before scrolling to the expanded category.
     */
    override fun onScrollToExpandedCategory(position: Int) {
        binding.rvAchievements.postDelayed({
            scrollScreenToPosition(position)
        }, 100)
    }

    /**
     * Closing a description is another toggle of the same achievement.
     */
    override fun onDescriptionCloseClick(achievement: Achievement) {
        memberId?.let {
            viewModel.toggleAchievement(it, achievement)
        }
    }

    override fun onChallengeClick(challenge: Challenge) {
        challengesCallback?.showStatsDetails(challenge.toOpenChallenge())
    }

    /**
     * Clears the listeners taken in onAttach so this fragment no longer calls the parent or
     * activity.
     */
    override fun onDetach() {
        callback = null
        challengesCallback = null
        super.onDetach()
    }

    /**
     * Lets the adapter check with the view model before it asks for another page of challenges.
     */
    override fun isChallengesLoading(): Boolean = viewModel.areChallengesLoading()

    override fun loadMoreChallenges(
        categoryState: CategoryState,
        achievement: Achievement,
        start: Int
    ) {
        memberId?.let {
            viewModel.fetchMoreAchievementChallenges(it, categoryState, achievement, start)
        }
    }

    override fun needToLoadMoreChallenges(): Boolean = viewModel.needToLoadMoreChallenges()

    /**
     * Removes pending postDelayed runnables from handleLatestAchievementsItemClick so they cannot
     * reach the binding after the view is gone.
     */
    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Scroll distance is the item view's top minus the list's scrollY, with top taken as 0 when
     * the item is not laid out; for example, a top of 400 with scrollY 0 scrolls by 400 pixels.
     */
    private fun scrollScreenToPosition(position: Int) {
        callback?.collapseHeader {
            (binding.rvAchievements.layoutManager as? LinearLayoutManager)?.let { manager ->
                binding.rvAchievements.smoothScrollBy(
                    0, (manager.findViewByPosition(position)?.top
                        ?: 0) - binding.rvAchievements.scrollY
                )
            }
        }
    }

    companion object {
        /**
         * memberId goes through FragmentArgumentDelegate, so the value is set before the fragment
         * is attached.
         */
        fun newInstance(memberId: String) = CategoriesFragment().apply {
            this.memberId = memberId
        }
    }
}
