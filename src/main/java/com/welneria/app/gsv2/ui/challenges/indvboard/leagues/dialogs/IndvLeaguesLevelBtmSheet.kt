/*
 * Shows one BoardLevelData as a bottom sheet of tabbed pages. newInstance stores the data in the
 * arguments Bundle, and onCreate reads it back into boardLevelData. onViewCreated then builds one
 * IndvLeagueInfoViewPagerAdapter and gives it to both the ViewPager2 and the TabLayoutMediator. A
 * tab listener restyles each tab's label as the selection changes, so onCreate must have filled
 * the lateinit field before the view is built.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.dialogs

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.adapters.IndvLeagueInfoViewPagerAdapter
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.domain.features.board.models.local.BoardLevelData

/**
 * newInstance and onCreate both use this key, so changing it in one place breaks the other.
 */
private const val ARG_LEAGUE_DOC = "infoAndRules"

class IndvLeaguesLevelBtmSheet :
    BaseStatelessBottomSheet(R.layout.indv_league_info_btmsheet) {

    /**
     * Set only in onCreate, and only when arguments exist, so a sheet built without newInstance
     * fails on first access in onViewCreated.
     */
    private lateinit var boardLevelData: BoardLevelData

    override val shouldFullyExpandWhenCreated: Boolean
        get() = true

    companion object {

        @JvmStatic
        fun newInstance(boardLevelData: BoardLevelData): IndvLeaguesLevelBtmSheet {
            val indvLeaguesLevelBtmSheet = IndvLeaguesLevelBtmSheet()
            val args = Bundle()
            args.putParcelable(ARG_LEAGUE_DOC, boardLevelData)
            indvLeaguesLevelBtmSheet.arguments = args
            return indvLeaguesLevelBtmSheet
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the Bundle has no parcelable under ARG_LEAGUE_DOC.
            boardLevelData = it.getParcelable(
                ARG_LEAGUE_DOC
            )!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setParentView(view as ViewGroup)

        // The same adapter serves the pager pages and the custom tab views, so both use the same
        // positions.
        val adapter = IndvLeagueInfoViewPagerAdapter(this, boardLevelData)
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        // This must run after the adapter is set, because attach throws if the ViewPager2 has no
        // adapter.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewPager),
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.customView = adapter.getTabView(requireContext(), position)
            }
        ).attach()

        // Only tvInfoTab inside a tab's custom view is restyled, and tabs lacking either are
        // skipped by the null-safe chain.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab
                        ?.customView
                        ?.findViewById<TextView>(R.id.tvInfoTab)
                        ?.let {
                            it.typeface = Typeface.DEFAULT_BOLD
                            it.setTextColor(Color.parseColor("#3397d2"))
                        }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab
                        ?.customView
                        ?.findViewById<TextView>(R.id.tvInfoTab)
                        ?.let {
                            it.typeface = Typeface.SANS_SERIF
                            it.setTextColor(Color.parseColor("#313030"))
                        }
                }

                // Reselecting a tab leaves its styling unchanged.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
    }

}
