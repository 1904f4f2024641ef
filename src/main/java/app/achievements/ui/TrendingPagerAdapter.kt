/*
 * Supplies three gallery tabs, each a TrendingGalleryFragment built for one key and titled from a
 * string resource.
 */
package app.achievements.ui

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.fragments.more.TrendingGalleryFragment

class TrendingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * tabTitles and tabKeys are parallel, so index i gives both title and fragment key; the count
     * comes from tabTitles, so both arrays must keep the same length and order.
     */
    val tabTitles = intArrayOf(
        R.string.recent,
        R.string.guru_picks,
        R.string.winners
    )

    val tabKeys = arrayOf(
        "trending",
        "guru_picks",
        "winners"
    )

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getItem(i: Int): Fragment {
        return TrendingGalleryFragment.newInstance(tabKeys[i])
    }

    override fun getPageTitle(i: Int): CharSequence? {
        // Titles resolve through the object returned by AppManager.getInstance() rather than a
        // view's context.
        val context = AppManager.getInstance()
        return context.getString(tabTitles[i])
    }
}
