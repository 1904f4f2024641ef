/*
 * Pages a video list: each video gets a player fragment tagged first, middle or last, and one
 * subscription page follows them.
 */
package com.welneria.app.gsv2.ui.learn.player

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.welneria.app.gsv2.ui.learn.subscription.FeedSubscriptionFragment
import com.welneria.domain.features.learn.models.remote.Video

class PlayerPageAdapter(private val items: List<Video>, fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Positions here stay below items.size, so the modulo is the position itself; with three
     * videos, 2 gives LAST, and one video gives FIRST.
     */
    private fun getPositionType(itemPosition: Int) = when {
        itemPosition % items.size == 0 -> Position.FIRST
        itemPosition % items.size == items.lastIndex -> Position.LAST
        else -> Position.MIDDLE
    }


    override fun getItemCount(): Int = items.size + 1// +1 for Subscribe fragment (that page is always the last one)

    /**
     * An empty list yields count one, so only the subscription page exists.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == items.size)  FeedSubscriptionFragment()
        else PlayerPageFragment.newInstance(items[position], getPositionType(position))
}
