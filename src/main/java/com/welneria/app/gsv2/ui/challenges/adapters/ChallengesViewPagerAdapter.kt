/*
 * Supplies the two pages of a challenges pager, choosing fragment classes by whether the user is
 * logged in or anonymous and handing each page its optional launching arguments. createFragment
 * dispatches first on userMode and then on position. getFragmentByPosition and getSelectedFragment
 * find those pages again in the host fragment's child fragment manager by class, using
 * currentPosition, a public field this class never updates itself. getTabView builds each tab's
 * title view, and clearAll removes every child fragment of the host.
 */
package com.welneria.app.gsv2.ui.challenges.adapters

import com.welneria.app.gsv2.ui.challenges.models.UserMode
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.fragments.AnonymousDiscoverChallengesFragment
import com.welneria.app.gsv2.ui.challenges.fragments.AnonymousJoinedChallengesFragment
import com.welneria.app.gsv2.ui.challenges.fragments.DiscoverChallengesFragment
import com.welneria.app.gsv2.ui.challenges.fragments.JoinedChallengesFragment
import com.welneria.app.gsv2.ui.challenges.models.AnonymousChallengesLaunchingArguments
class ChallengesViewPagerAdapter(
    private val fragment: Fragment,
    private val userMode: UserMode,
    private val joinedChallengesLaunchingArguments: JoinedChallengesFragment.JoinedChallengesLaunchingArguments? = null,
    private val anonymousJoinedChallengesLaunchingArguments: AnonymousChallengesLaunchingArguments? = null,
    private val anonymousDiscoverChallengesLaunchingArguments: AnonymousChallengesLaunchingArguments? = null,
) :
    FragmentStateAdapter(fragment) {
    companion object {
        /**
         * Falls through to the else branch of getFragmentByPosition, so getSelectedFragment
         * returns null until a caller sets currentPosition.
         */
        private const val NO_POSITION = -1
        /**
         * Positions 0 (joined) and 1 (discover) are the only ones that createFragment,
         * getFragmentByPosition and getTitleText map; any other position throws or yields null.
         */
        private const val NUM_PAGES = 2
    }

    var currentPosition: Int = NO_POSITION


    override fun getItemCount(): Int {
        return NUM_PAGES
    }

    /**
     * Any userMode other than LOGGED_IN or ANONYMOUS throws here.
     */
    override fun createFragment(position: Int): Fragment {
        return when (userMode) {
            UserMode.LOGGED_IN -> createLoggedInFragment(position)
            UserMode.ANONYMOUS -> createAnonymousFragment(position)
            else -> {
                throw IllegalStateException("Unsupported user mode = $userMode.")
            }
        }
    }

    /**
     * Each anonymous page gets its own arguments object, and either one may be null.
     */
    private fun createAnonymousFragment(position: Int) = when (position) {
        0 -> AnonymousJoinedChallengesFragment.getInstance(
            anonymousJoinedChallengesLaunchingArguments
        )
        1 -> AnonymousDiscoverChallengesFragment.getInstance(
            anonymousDiscoverChallengesLaunchingArguments
        )
        else -> {
            throw IllegalStateException("Unknown position = $position")
        }
    }

    private fun createLoggedInFragment(position: Int) = when (position) {
        0 -> JoinedChallengesFragment.getInstance(
            joinedChallengesLaunchingArguments
        )
        // In logged-in mode the discover page takes no launching arguments.
        1 -> DiscoverChallengesFragment.getInstance()
        else -> {
            throw IllegalStateException("Unknown position = $position")
        }

    }

    /**
     * Looks the page up by class rather than by tag, returning the first child of the host that
     * matches either mode's class for that position. Returns null if no such fragment is attached
     * yet, or if the position is outside 0..1.
     */
    fun getFragmentByPosition(position: Int): Fragment? {
        return when (position) {
            0 -> {
                fragment.childFragmentManager.fragments.find {
                    it is JoinedChallengesFragment || it is AnonymousJoinedChallengesFragment
                }
            }
            1 -> {
                fragment.childFragmentManager.fragments.find {
                    it is DiscoverChallengesFragment || it is AnonymousDiscoverChallengesFragment
                }
            }
            else -> {
                null
            }
        }
    }

    fun getSelectedFragment(): Fragment? {
        return getFragmentByPosition(currentPosition)
    }

    /**
     * The separator is set visible only for positions below itemCount - 1, so with 2 pages only
     * tab 0 gets it. A position outside 0..1 throws from getTitleText.
     */
    fun getTabView(context: Context, position: Int): View {
        val tabView =
            LayoutInflater.from(context).inflate(R.layout.item_tab_main_challenges, null)
        if ((position < itemCount - 1)) tabView.findViewById<View>(R.id.separator).also {
            it.visibility = View.VISIBLE
        }
        tabView.findViewById<AppCompatTextView>(R.id.titleTextView).text =
            getTitleText(context, position)
        return tabView
    }

    private fun getTitleText(context: Context, position: Int) = when (position) {
        0 -> {
            context.getString(R.string.main_challenges_joined)
        }
        1 -> {
            context.getString(R.string.main_challenges_discover)
        }
        else -> {
            throw IllegalStateException("Unknown position.")
        }

    }

    /**
     * Each child is removed in its own transaction, and commit() schedules it rather than running
     * it at once.
     */
    fun clearAll() {
        fragment.childFragmentManager.fragments.forEach { childFragment ->
            fragment.childFragmentManager.beginTransaction()
                .remove(childFragment).commit()
        }
    }

}
