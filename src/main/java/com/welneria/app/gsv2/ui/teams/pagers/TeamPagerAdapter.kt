/*
 * Backs a view pager with the fragment list it is given, and maps each of the four
 * TeamsPostJoinedPages cases handled here to a fragment through that case's index into the same
 * list. Titles come from a four-entry array of empty strings, so every title is empty.
 */
package com.welneria.app.gsv2.ui.teams.pagers

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages
import com.welneria.app.gsv2.ui.teams.fragments.TeamsBaseFragment
import com.welneria.app.gsv2.ui.teams.fragments.index

class TeamPagerAdapter(
        val fragments: List<TeamsBaseFragment>,
        fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf("", "", "", "")

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): TeamsBaseFragment {
        return fragments[position]
    }

    fun getItem(teamFeaturePage: TeamsPostJoinedPages?): TeamsBaseFragment? {
        // A null page, or any case not listed, yields null, while a listed case whose index is not
        // below the list size throws.
        return when (teamFeaturePage) {
            TeamsPostJoinedPages.MY_TEAM -> fragments[TeamsPostJoinedPages.MY_TEAM.index]
            TeamsPostJoinedPages.CHAT -> fragments[TeamsPostJoinedPages.CHAT.index]
            TeamsPostJoinedPages.MATCH -> fragments[TeamsPostJoinedPages.MATCH.index]
            TeamsPostJoinedPages.TEAMS_BOARD -> fragments[TeamsPostJoinedPages.TEAMS_BOARD.index]
            else -> null
        }
    }
}
