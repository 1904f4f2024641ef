/*
 * Supplies the board's two pages to ViewPager2 and lets callers fetch a page by position. The list
 * built at construction reuses any leagues or events fragment already in the host's child fragment
 * manager, such as one restored with the host, and fills gaps with fresh instances. createFragment
 * hands out from that list, while getChildFragment rebuilds it on each call.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.container

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments.IndvEventsFragment
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments.IndvLeaguesFragment

/**
 * Fixed at two to match the two entries in each page list; positions outside 0..1 throw
 * IndexOutOfBoundsException.
 */
private const val NUM_PAGES = 2

class IndvBoardsStateAdapter(
    private val fragment: Fragment,
    lifecycle: Lifecycle = fragment.lifecycle
) : FragmentStateAdapter(fragment.childFragmentManager, lifecycle) {
    val fragments = getChildFragments(fragment)

    // Reuses fragments already attached to the child fragment manager, creating the missing ones.
    private fun getChildFragments(fragment: Fragment): List<Fragment> {
        val leagueFragment =
            fragment.childFragmentManager.fragments.firstOrNull { it is IndvLeaguesFragment }
        val eventsFragment =
            fragment.childFragmentManager.fragments.firstOrNull { it is IndvEventsFragment }

        return listOf(
            leagueFragment ?: IndvLeaguesFragment.instance,
            eventsFragment ?: IndvEventsFragment.getInstance(),
        )
    }

    override fun getItemCount(): Int {
        return NUM_PAGES
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getChildFragment(position: Int): Fragment {
        // Rescans on every call, so it sees fragments the pager attached after construction. When
        // none is attached, it returns the fallback instance, which this call does not add to any
        // manager.
        return getChildFragments(fragment)[position]
    }
}
