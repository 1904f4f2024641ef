/*
 * Shows trending content as tabs over a ViewPager whose pages come from TrendingPagerAdapter as
 * child fragments. The toolbar becomes the host activity's action bar with an up button, and the
 * page change callbacks are registered but do nothing.
 */
package com.welneria.app.fragments.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.achievements.ui.TrendingPagerAdapter
import app.injection.PermissionActivity
import com.google.android.material.tabs.TabLayout
import com.welneria.app.R

class TrendingFragment : Fragment(), ViewPager.OnPageChangeListener {

    private var mViewPager: ViewPager? = null
    private var mTabLayout: TabLayout? = null

    companion object {
        const val TAG = "TrendingFragment"
        fun newInstance(): TrendingFragment {
            return TrendingFragment()
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trending, container, false)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewPager = view.findViewById(R.id.viewpager)
        mTabLayout = view.findViewById(R.id.tab_layout)
        // The TabLayout follows the pager's adapter, so tabs appear once the adapter is set on the
        // next line.
        mTabLayout?.setupWithViewPager(mViewPager)
        // childFragmentManager makes the pages nested fragments owned by this fragment.
        mViewPager?.adapter = TrendingPagerAdapter(childFragmentManager)
        mViewPager?.let {
            // With the limit equal to the page count all pages stay created, e.g. three pages give
            // a limit of three; a missing adapter gives 0, which ViewPager raises to its minimum
            // of 1.
            it.offscreenPageLimit = it.adapter?.count ?: 0
        }
        mViewPager?.addOnPageChangeListener(this)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        (activity as PermissionActivity).setSupportActionBar(toolbar)
        (activity as PermissionActivity).supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
        // Needed so this fragment receives options menu callbacks such as the up button.
        setHasOptionsMenu(true)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

}
