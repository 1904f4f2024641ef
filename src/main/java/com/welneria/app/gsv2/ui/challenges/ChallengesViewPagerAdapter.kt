/*
 * Supplies the pages of a ViewPager2 challenges screen, choosing between a logged-in set and an
 * onboarding set from the LoginState given at construction. getItemCount and createFragment both
 * switch on that mode, and any other state throws. Created fragments live in the host fragment's
 * childFragmentManager, and the lookups search that list by class rather than by adapter position.
 * getSelectedFragment depends on callers keeping currentPosition updated.
 */
package com.welneria.app.gsv2.ui.challenges

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.state.LoginState
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.models.AnonymousChallengesLaunchingArguments
import com.welneria.app.gsv2.ui.challenges.features.discover.DiscoverChallengesFragment
import com.welneria.app.gsv2.ui.challenges.features.discover.anonymous.AnonymousDiscoverChallengesFragment
import com.welneria.app.gsv2.ui.challenges.features.joined.JoinedChallengesFragment
import com.welneria.app.gsv2.ui.challenges.features.joined.anonymous.AnonymousJoinedChallengesFragment
import com.welneria.app.gsv2.ui.challenges.indvboard.container.IndvBoardContainerFragment

// Page order: 0 = joined, 1 = discover, 2 = boards (logged-in users only).
class ChallengesViewPagerAdapter(
    private val fragment: Fragment,
    private val userMode: LoginState,
    private val joinedChallengesLaunchingArguments: JoinedChallengesFragment.JoinedChallengesLaunchingArguments? = null,
    private val anonymousJoinedChallengesLaunchingArguments: AnonymousChallengesLaunchingArguments? = null,
    private val anonymousDiscoverChallengesLaunchingArguments: AnonymousChallengesLaunchingArguments? = null
) :
    FragmentStateAdapter(fragment) {

    companion object {
        private const val NUM_PAGES_FOR_LOGGED_IN = 3
        private const val NUM_PAGES_FOR_ONBOARDING = 2


        private const val NO_POSITION = -1
    }

    /**
     * This adapter only reads this value and never sets it. Until a caller assigns a page index,
     * the -1 matches no case and getSelectedFragment returns null.
     */
    var currentPosition: Int = NO_POSITION

    /**
     * Onboarding has only two pages, so position 2 throws here. Each page gets its own nullable
     * launch arguments.
     */
    private fun createAnonymousFragment(position: Int): Fragment = when (position) {
        0 -> AnonymousJoinedChallengesFragment.getInstance(
            anonymousJoinedChallengesLaunchingArguments
        )
        1 -> AnonymousDiscoverChallengesFragment.getInstance(
            anonymousDiscoverChallengesLaunchingArguments
        )
        else -> error("Unknown position = $position")
    }

    /**
     * Only the joined page takes launch arguments; discover and boards are built without any.
     */
    private fun createLoggedInFragment(position: Int): Fragment = when (position) {
        0 -> JoinedChallengesFragment.getInstance(
            joinedChallengesLaunchingArguments
        )
        1 -> DiscoverChallengesFragment.getInstance()
        2 -> IndvBoardContainerFragment.getInstance()
        else -> error("Unknown position = $position")
    }

    private fun getTitleText(
        context: Context,
        position: Int
    ): String = when (position) {
        0 -> context.getString(R.string.main_challenges_joined)
        1 -> context.getString(R.string.main_challenges_discover)
        2 -> context.getString(R.string.main_challenges_boards)
        else -> error("Unknown position.")
    }

    /**
     * Must agree with the branches in createFragment: the 3 logged-in pages map to positions 0–2,
     * and the 2 onboarding pages map to 0–1.
     */
    override fun getItemCount() = when (userMode) {
        LoginState.LOGGED_IN -> NUM_PAGES_FOR_LOGGED_IN
        LoginState.ON_BOARDING -> NUM_PAGES_FOR_ONBOARDING
        else -> error("Unsupported user mode = $userMode.")
    }

    /**
     * Removes every child fragment of the host, including any this adapter did not create,
     * committing one transaction per fragment.
     */
    fun clearAll() {
        fragment.childFragmentManager.fragments.forEach {
            fragment.childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun createFragment(position: Int): Fragment = when (userMode) {
        LoginState.LOGGED_IN -> createLoggedInFragment(position)
        LoginState.ON_BOARDING -> createAnonymousFragment(position)
        else -> error("Unsupported user mode = $userMode.")
    }

    /**
     * Matches by class, so either login variant answers for the same page. If several instances of
     * one type exist, the first in the manager's list wins, and any other position, including -1,
     * gives null.
     */
    fun getFragmentByPosition(position: Int): Fragment? {

        val fragments =  fragment.childFragmentManager.fragments

        return when (position) {
            0 ->fragments.find {
                 it is JoinedChallengesFragment || it is AnonymousJoinedChallengesFragment
            }
            1 -> fragments.find {
                it is DiscoverChallengesFragment || it is AnonymousDiscoverChallengesFragment
            }
            2 ->fragments.find {
                it is IndvBoardContainerFragment
            }
            else -> null
        }

    }

    fun getSelectedFragment(): Fragment? {
        return  getFragmentByPosition(currentPosition)
    }

    fun getTabView(context: Context, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.item_tab_main_challenges, null).apply {
            // The separator is shown on every tab except the last. With three pages, positions 0
            // and 1 get it and position 2 does not. The code only ever sets VISIBLE, so the last
            // tab keeps the layout's default.
            if (position < itemCount - 1) {
                findViewById<View>(R.id.separator).visibility = View.VISIBLE
            }
            findViewById<AppCompatTextView>(R.id.titleTextView).text =
                getTitleText(context, position)
        }
    }
}
