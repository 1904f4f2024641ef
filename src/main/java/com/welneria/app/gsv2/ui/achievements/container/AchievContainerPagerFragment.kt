package com.welneria.app.gsv2.ui.achievements.container

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.logs.model.BaseLog
import app.profile.ui.AppBarFabCallbacks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welneria.app.R
import com.welneria.app.gsv2.ui.achievements.categories.CategoriesFragment
import com.welneria.app.gsv2.ui.achievements.challenges.ChallengesAchievFragment
import com.welneria.app.util.FragmentArgumentDelegate
import dagger.hilt.android.AndroidEntryPoint

/**
 * The achievements tab of a profile: the member's achievements by category and the challenges
 * they took part in, one page each. The pages collapse the profile header through this container
 * and send their reports to it.
 */
@AndroidEntryPoint
class AchievContainerPagerFragment :
    Hilt_AchievContainerPagerFragment(R.layout.fragment_achiev_container_pager),
    AchievContainerCallback,
    AppBarFabCallbacks {

    private val viewModel by viewModels<AchievContainerPagerViewModelImpl>()

    private var userId by FragmentArgumentDelegate<String?>()
    private var username by FragmentArgumentDelegate<String?>()

    private var appBar: AppBarLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A profile opened by username hands on the server's id under "user_id" once it loads.
        val memberId = (userId ?: arguments?.getString("user_id")).orEmpty()
        val pager = view.findViewById<ViewPager2>(R.id.vpAchiev)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = PAGE_TITLES.size

            override fun createFragment(position: Int): Fragment =
                if (position == 0) CategoriesFragment.newInstance(memberId)
                else ChallengesAchievFragment.newInstance(memberId)
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabAchiev), pager) { tab, position ->
            tab.setText(PAGE_TITLES[position])
        }.attach()
    }

    /**
     * Reloads the achievements page, e.g. once onboarding has granted new ones.
     */
    fun fetchAchievementsData() {
        if (!isAdded) return
        childFragmentManager.fragments.filterIsInstance<CategoriesFragment>()
            .forEach { it.fetchAchievementsData() }
    }

    override fun collapseHeader(action: () -> Unit) {
        val bar = appBar ?: return action()
        bar.setExpanded(false, true)
        bar.postDelayed({ if (isAdded) action() }, COLLAPSE_MILLIS)
    }

    override fun sendReport(log: BaseLog) {
        viewModel.sendReport(log)
    }

    override fun provideAppBar(appBar: AppBarLayout) {
        this.appBar = appBar
    }

    override fun provideFab(fab: FloatingActionButton?) {}

    /**
     * The profile's upload button has nothing to do on this tab.
     */
    override fun handleFab(fab: FloatingActionButton?) {
        fab?.hide()
    }

    companion object {
        private const val COLLAPSE_MILLIS = 300L
        private val PAGE_TITLES = intArrayOf(R.string.achievements_tab_achievements, R.string.achievements_tab_challenges)

        @JvmStatic
        fun newInstance(userId: String?, username: String?) = AchievContainerPagerFragment().apply {
            this.userId = userId
            this.username = username
        }
    }
}
