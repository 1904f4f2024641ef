/*
 * Supplies the store's tab pages to a ViewPager. It gives the swap, fill and boost pages, plus a
 * fourth gift page when hasOffers is true, each a StoreTabFragment created for its StorePages
 * value by position.
 */
package app.store.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welneria.app.gsv2.data.deeplinks.StorePages

class StorePagerAdapter(fm: FragmentManager, private val hasOffers: Boolean)
    : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return if (hasOffers) 4 else 3
    }

    override fun getItem(position: Int): Fragment {
         return when(position) {
            0 -> StoreTabFragment.newInstance(StorePages.SWAP)
            1 -> StoreTabFragment.newInstance(StorePages.FILL)
            2 -> StoreTabFragment.newInstance(StorePages.BOOST)
            3 -> StoreTabFragment.newInstance(StorePages.GIFT)
            else -> throw IllegalStateException("Unknown position = $position")
        }
    }
}
