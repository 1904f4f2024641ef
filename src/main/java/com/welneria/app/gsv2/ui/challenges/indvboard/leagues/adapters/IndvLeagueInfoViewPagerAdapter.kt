/*
 * Supplies the two ViewPager2 pages for one BoardLevelData. Page 0 is an info fragment built from
 * its info field, and page 1 is a rules fragment built from its txt field. getTabView builds a
 * custom tab view whose label comes from getTitleText for the same position, so page order and tab
 * labels must stay in step.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments.IndvLeaguesInfoTabFragment
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments.IndvLeaguesRulesTabFragment
import com.welneria.domain.features.board.models.local.BoardLevelData

class IndvLeagueInfoViewPagerAdapter(
    fragment: Fragment,
    private val boardLevelData: BoardLevelData
) : FragmentStateAdapter(fragment) {

    companion object {
        /**
         * Must match the positions handled by getTitleText and createFragment.
         */
        private const val NUM_PAGES = 2
    }

    private fun getTitleText(position: Int): String {
        val title = when (position) {
            0 -> {
                "Info"
            }
            1 -> {
                "Rules"
            }
            else -> {
                throw IllegalStateException("Unknown position.")
            }
        }

        return title
    }

    override fun getItemCount(): Int = NUM_PAGES

    override fun createFragment(position: Int): Fragment {

        // Only position 0 gets the info page; every other position, which is 1 here, gets the
        // rules page.
        return if (position == 0) {
            IndvLeaguesInfoTabFragment.newInstance(boardLevelData.info)
        } else {
            IndvLeaguesRulesTabFragment.newInstance(boardLevelData.txt)
        }
    }

    fun getTabView(context: Context, position: Int): View {
        val tabView = LayoutInflater.from(context).inflate(R.layout.indv_board_info_tab_item, null)
        val infoTab = tabView.findViewById<TextView>(R.id.tvInfoTab)
        infoTab.text = getTitleText(position)

        // Only the first tab is made bold and given a fixed color when its view is built; other
        // tabs keep the layout's default style.
        if (position == 0) {
            infoTab.setTypeface(infoTab.typeface, Typeface.BOLD)
            infoTab.setTextColor(Color.parseColor("#3397d2"))
        }
        return tabView
    }
}
