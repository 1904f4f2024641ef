/*
 * Hosts a two-page board of leagues and events in a ViewPager2 that an inner tab strip drives. A
 * tab click moves the pager, and each page change highlights the tab and runs the visibility path.
 * That path flags a pending events refresh on MainActivity, tracks an analytics event and
 * refreshes the current page. The parent's setMenuVisibility runs the same path, then checks the
 * leagues page for a feature message. Child pages are reached through a second adapter that only
 * looks fragments up in the child fragment manager.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.container

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AnalyticsEvent
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.databinding.FragmentIndvBoardContainerBinding
import com.welneria.app.gsv2.data.deeplinks.MemberBoardTabs
import com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments.IndvEventsFragment
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments.IndvLeaguesFragment
import com.welneria.app.gsv2.ui.common.base.views.BaseMessageFragment
import com.welneria.app.gsv2.ui.common.views.customviews.InnerTabsCustomView
import com.welneria.app.util.viewBinding.viewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IndvBoardContainerFragment : Hilt_IndvBoardContainerFragment<IndvBoardViewModel>(R.layout.fragment_indv_board_container) {

    override val viewModel: IndvBoardViewModel by viewModels()

    private val binding: FragmentIndvBoardContainerBinding by viewBindingFragment()

    /**
     * This adapter is never set on the pager and serves only getChildFragment lookups. Each lookup
     * rescans the child fragment manager, so it finds the pages that the pager's own adapter
     * attached.
     */
    private val indvBoardsStateAdapter by lazy { IndvBoardsStateAdapter(this) }

    companion object {
        fun getInstance(): IndvBoardContainerFragment {
            return IndvBoardContainerFragment()
        }
    }

    private fun checkForFeatureMessages(visible: Boolean) {
        if (visible) {
            // Always reads the leagues slot, whatever page is current. The as? cast gives null for
            // anything that is not a BaseMessageFragment, and the when then does nothing.
            val fragment = indvBoardsStateAdapter.getChildFragment(MemberBoardTabs.LEAGUES.index) as? BaseMessageFragment
            when (fragment) {
                is IndvLeaguesFragment -> {
                    fragment.handleFeatureMessage()
                }
            }
        }
    }

    private fun indvBoardIsVisible(visible: Boolean = true) {
        // Guards against running while detached, because requireActivity throws when the fragment
        // is not attached.
        if (isAdded) {
            if (visible) {
                // Under any other host activity, the flag and the tracking are skipped, but the
                // page still refreshes.
                val main = requireActivity() as? MainActivity
                main?.let {
                    it.pendingEventsRefresh = true
                    it.mainPresenter.mixpanelAnalytics.trackEvent(
                        AnalyticsEvent.createIndividualLeagueEvent(action = "leader_board_click", created_from="bottom_menu")
                    )
                }
                refreshPage()
            }
        }
    }

    private fun initInnerTabsCv() {
        // A tab click moves the pager, and the pager's callback then marks the tab selected. An
        // unknown position is tracked as a leagues click, because indexToMemberBoardTabs falls
        // back to LEAGUES.
        binding.indvBoardsInnerTabsCv.setListener(object : InnerTabsCustomView.OnInnerTabsCustomViewListener {
            override fun tabClicked(pos: Int) {
                binding.indvBoardsViewPager.setCurrentItem(pos)
                when (indexToMemberBoardTabs(pos)) {
                    MemberBoardTabs.LEAGUES -> viewModel.sendAnalytics("leagues_tab_click")
                    MemberBoardTabs.EVENTS -> viewModel.sendAnalytics("events_tab_click")
                }
            }
        })
    }

    private fun initViewPager() {
        binding.indvBoardsViewPager.apply {
            // A state adapter serves one pager only, so each view gets its own, bound to the view's
            // lifecycle and let go with it.
            adapter = IndvBoardsStateAdapter(this@IndvBoardContainerFragment, viewLifecycleOwner.lifecycle)
            // With only two pages, this keeps both alive once created, so a lookup by index for
            // the hidden page can find it attached.
            offscreenPageLimit = 2
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.indvBoardsInnerTabsCv.setTabSelected(position)
                    // Runs with visible = true, so every page switch, tab clicks included, also
                    // tracks leader_board_click and refreshes the newly current page.
                    indvBoardIsVisible()
                }
            })
        }
    }

    private fun refreshPage() {
        // Indexes by the pager's current item. A page that the child fragment manager does not
        // hold yet comes from the adapter's fallback instances instead.
        val fragment = indvBoardsStateAdapter.getChildFragment(binding.indvBoardsViewPager.currentItem)

        when (fragment) {
            is IndvLeaguesFragment -> {
                fragment.getContentCard()
            }

            is IndvEventsFragment -> {
                fragment.fetchLeaderBoardData()
            }
        }
    }

    /**
     * Forwards the request to the events page and returns its result. Returns false when this
     * fragment is not added or the events slot is not an IndvEventsFragment.
     */
    fun indvEventsReq(indvEventsReqState: IndvEventsFragment.IndvEventsReqState): Boolean {
        if (isAdded) {
            val indvEventsFragment =
                indvBoardsStateAdapter.getChildFragment(MemberBoardTabs.EVENTS.index) as? IndvEventsFragment
            return indvEventsFragment?.indvEventsReq(indvEventsReqState) ?: false
        } else {
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInnerTabsCv()
        initViewPager()
    }


    fun setCurrentItem(memberBoardTab: MemberBoardTabs) {
        // Uses the enum's ordinal as the page position. This matches the pages only while the
        // ordinal equals the index mapping, where LEAGUES is 0 and EVENTS is 1.
        binding.indvBoardsViewPager.currentItem = memberBoardTab.ordinal
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // When shown, refreshes the current page first and then checks the leagues page for a
        // feature message; when hidden, does neither.
        indvBoardIsVisible(menuVisible)
        checkForFeatureMessages(menuVisible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
