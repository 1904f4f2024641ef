/*
 * Backs a view pager with a fixed list of fragments titled Join a team and Create a team, and also
 * finds a fragment from a TeamsPreJoinedPages value by using that value's index into the same
 * list.
 */
package com.welneria.app.gsv2.ui.teams.pagers

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welneria.app.gsv2.data.deeplinks.TeamsPreJoinedPages
import com.welneria.app.gsv2.ui.teams.fragments.TeamsBaseFragment
import com.welneria.app.gsv2.ui.teams.fragments.index

class InitTeamsPagerAdapter(
    private val fragments: List<TeamsBaseFragment>,
    fm: FragmentManager
) :
    FragmentPagerAdapter(fm) {

    private val titles = arrayOf("Join a team", "Create a team")

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Only positions 0 and 1 have titles, so a higher position throws even if the fragment
        // list is longer.
        return titles[position]
    }

    override fun getItem(position: Int): TeamsBaseFragment {
        return fragments[position]
    }

    fun getItem(teamFeaturePage: TeamsPreJoinedPages?): TeamsBaseFragment? {
        return when (teamFeaturePage) {
            TeamsPreJoinedPages.JOIN_TEAM -> fragments[TeamsPreJoinedPages.JOIN_TEAM.index]
            TeamsPreJoinedPages.CREATE_TEAM -> fragments[TeamsPreJoinedPages.CREATE_TEAM.index]
            else -> null
        }
    }
}
