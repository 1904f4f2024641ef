/*
 * Feeds two fixed pages into a ViewPager2 hosted by the given fragment: position 0 is the league
 * tab and position 1 is the events tab. getTabView builds a custom tab label for each position.
 * getFragmentByPosition returns the live page instance so callers can reach it after ViewPager2
 * has created it.
 */
package com.welneria.app.gsv2.ui.individualboard.recyclerviews.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.views.BaseMessageFragment
import com.welneria.app.gsv2.ui.individualboard.fragments.IndvEventsTabFragment
import com.welneria.app.gsv2.ui.individualboard.fragments.IndvLeagueTabFragment

class IndvBoardViewPagerAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    /**
     * Only positions 0 and 1 have titles; any other position throws, so getTabView must stay
     * within getItemCount.
     */
    private fun getTitleText(context:Context, position: Int): String {
        return when (position) {
            0 -> context.getString(R.string.indv_board_tab_item_league)
            1 -> context.getString(R.string.indv_board_tab_item_events)
            else -> throw IllegalStateException("Unknown position.")
        }
    }

    /**
     * Any position other than 0 also yields an events fragment, although getItemCount limits
     * positions to 0 and 1.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> IndvLeagueTabFragment()
            1 -> IndvEventsTabFragment()
            else -> IndvEventsTabFragment()
        }
    }

    /**
     * Gets the fragment for the specified [position].
     */
    fun getFragmentByPosition(position: Int): BaseMessageFragment? {
        // Searches the host's childFragmentManager, where FragmentStateAdapter keeps its pages,
        // and takes the first fragment of the matching type; the result is null if that page is
        // not created yet or is not a BaseMessageFragment.
        return when (position) {
            0 -> fragment.childFragmentManager.fragments.firstOrNull { it is IndvLeagueTabFragment }
            1 -> fragment.childFragmentManager.fragments.firstOrNull { it is IndvEventsTabFragment }
            else -> null
        } as? BaseMessageFragment

    }

    fun getTabView(context: Context, position: Int): View {
        val v = LayoutInflater.from(context).inflate(R.layout.indv_board_tab_item, null)
        val textView: TextView = v.findViewById(R.id.tvBoardTab)
        val txt = getTitleText(context, position)
        textView.text = txt
        // Only the tab at position 0 starts bold and blue; the other tab keeps the layout's
        // default styling.
        if(position == 0) {
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            textView.setTextColor(Color.parseColor("#3397d2"))
        }
        return v
    }

    override fun getItemCount(): Int {
        return 2
    }

}
