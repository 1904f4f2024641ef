/*
 * Supplies the two pages of the league info pager from one IndvBoardLevelBtmSheet.BoardLevelData.
 * The Info page is created from boardLevelData.info and the Rules page from boardLevelData.txt.
 * getTabView builds a custom label per tab, with the first tab styled bold and blue.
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
import com.welneria.app.gsv2.ui.individualboard.dialogs.bottomsheet.IndvBoardLevelBtmSheet
import com.welneria.app.gsv2.ui.individualboard.fragments.IndvBoardInfoTabFragment
import com.welneria.app.gsv2.ui.individualboard.fragments.IndvBoardRulesTabFragment

class IndvLeagueInfoViewPagerAdapter(
    fragment: Fragment,
    private val boardLevelData: IndvBoardLevelBtmSheet.BoardLevelData
) :
    FragmentStateAdapter(fragment) {
    companion object {
        /**
         * Sets getItemCount, so positions passed by ViewPager2 are 0 and 1.
         */
        private const val NUM_PAGES = 2
    }

    /**
     * Titles are fixed English strings rather than resources; positions beyond 1 throw.
     */
    private fun getTitleText(position: Int): String {
        return when (position) {
            0 -> "Info"
            1 -> "Rules"
            else -> throw IllegalStateException("Unknown position.")
        }
    }

    /**
     * Positions other than 0 fall back to the Rules page, so only position 0 uses
     * boardLevelData.info.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> IndvBoardInfoTabFragment.newInstance(
                boardLevelData.info
            )
            1 -> IndvBoardRulesTabFragment.newInstance(
                boardLevelData.txt,
            )
            else -> IndvBoardRulesTabFragment.newInstance(
                boardLevelData.txt
            )
        }
    }
    fun getTabView(context: Context, position: Int): View {
        val v = LayoutInflater.from(context).inflate(R.layout.indv_board_info_tab_item, null)
        val textView: TextView = v.findViewById(R.id.tvInfoTab)
        val txt = getTitleText(position)
        textView.text = txt
        // Only the first tab starts bold and blue; the Rules tab keeps the layout's default
        // styling.
        if(position == 0) {
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            textView.setTextColor(Color.parseColor("#3397d2"))
        }
        return v
    }
    override fun getItemCount(): Int {
        return NUM_PAGES
    }

}
