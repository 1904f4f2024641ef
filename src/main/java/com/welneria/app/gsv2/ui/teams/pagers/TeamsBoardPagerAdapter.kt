/*
 * Backs a view pager with any list of fragments, taking the page count and each page straight from
 * that list in order.
 */
package com.welneria.app.gsv2.ui.teams.pagers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TeamsBoardPagerAdapter(
    private val fragments: List<Fragment>,
    fm: FragmentManager
) :
    FragmentPagerAdapter(fm) {

    private val titles = arrayOf("", "", "", "")

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
