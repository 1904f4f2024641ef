/*
 * Builds a bottom navigation bar from the BottomNavScreens configuration, with one menu item per
 * position from 0 until tabCount, each given a fixed id, title and icon for its screen type.
 * tabScreens pairs each position with its item id, and all lookups go through it: screen to item
 * id via indexInNav and findTabId, and selected id back to screen via currentItemPosition. Clicks
 * go to the ScreenListener set with setListener, whose answer decides whether the tab becomes
 * selected.
 */
package com.welneria.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.widget.FrameLayout
import app.onboarding.nav.BottomNavScreens
import app.onboarding.nav.ScreenType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.orZero

/**
 * Bottom navigation with one tab per configured screen
 */
class GuruBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {
    /**
     * Stored by setListener; told the screen of each tab the member selects.
     */
    private var listener: ScreenListener? = null

    // Pairs of (tab position, menu item id)
    private var tabScreens: List<Pair<Int, Int>> = (0 until tabCount).map { position ->
        val screenType = BottomNavScreens.screenAt(position)
        // Built once per instance from tabCount, so tabScreens.size always equals tabCount.
        Pair(
            position,
            when (screenType) {
                ScreenType.LEARN_SCREEN -> R.id.learn
                ScreenType.CHALLENGE_SCREEN -> R.id.challenges
                ScreenType.TEAMS_SCREEN -> R.id.teams
                ScreenType.BATTLE_SCREEN -> R.id.battles
                ScreenType.STORE_SCREEN -> R.id.store
                ScreenType.PROFILE_SCREEN -> R.id.profile
                else -> R.id.challenges
            }
        )
    }

    /**
     * Declared before init so that it already exists when init registers it. An item id not in
     * tabScreens returns false, which leaves that tab unselected. A known id returns the
     * ScreenListener's answer, or true when no listener is set.
     */
    private val navigationListener = OnNavigationItemSelectedListener { item ->
        // Only tabs created by this view can be selected; the listener shows the tab's screen
        tabScreens.firstOrNull { (_, itemId) -> itemId == item.itemId }
            ?.let { (position, _) -> listener?.onScreenSelected(BottomNavScreens.screenAt(position)) ?: true } ?: false
    }

    /**
     * Clears the menu and adds the items in position order, so menu order matches tabScreens.
     * Badges come last because showBadge looks up the tab's view by item id.
     */
    init {
        menu.clear()
        (0 until tabCount).map { BottomNavScreens.screenAt(it) }.forEach { screen ->
            menu.add(
                Menu.NONE,
                when (screen) {
                    ScreenType.LEARN_SCREEN -> R.id.learn
                    ScreenType.BATTLE_SCREEN -> R.id.battles
                    ScreenType.CHALLENGE_SCREEN -> R.id.challenges
                    ScreenType.TEAMS_SCREEN -> R.id.teams
                    ScreenType.STORE_SCREEN -> R.id.store
                    ScreenType.PROFILE_SCREEN -> R.id.profile
                    else -> 0
                },
                Menu.NONE,
                context.getString(
                    when (screen) {
                        ScreenType.LEARN_SCREEN -> R.string.btm_nav_learn
                        ScreenType.BATTLE_SCREEN -> R.string.btm_nav_battles
                        ScreenType.CHALLENGE_SCREEN -> R.string.btm_nav_challenges
                        ScreenType.TEAMS_SCREEN -> R.string.btm_nav_teams
                        ScreenType.STORE_SCREEN -> R.string.btm_nav_store
                        ScreenType.PROFILE_SCREEN -> R.string.btm_nav_me
                        else -> 0
                    }
                )
            ).setIcon(
                when (screen) {
                    ScreenType.LEARN_SCREEN -> R.drawable.ic_learn
                    ScreenType.BATTLE_SCREEN -> R.drawable.ic_btm_nav_battles
                    ScreenType.CHALLENGE_SCREEN -> R.drawable.ic_challenges
                    ScreenType.TEAMS_SCREEN -> R.drawable.ic_teams
                    ScreenType.STORE_SCREEN -> R.drawable.ic_store
                    ScreenType.PROFILE_SCREEN -> R.drawable.ic_profile
                    else -> 0
                }
            )
        }
        // Set click listener
        setOnNavigationItemSelectedListener(navigationListener)
        // Setup Beta badge
        BottomNavScreens.betaBadge.forEach {
            showBadge(it)
        }
    }

    interface ScreenListener {
        fun onScreenSelected(screen: ScreenType): Boolean
    }

    /**
     * Inflates beta_badge and adds it as a child of the tab's item view. A screen with no tab is
     * ignored, and a second call for the same screen adds a second badge view.
     */
    fun showBadge(screen: ScreenType) {
        findTabId(
            screenPosition = with(BottomNavScreens) { screen.indexInNav() }
        )?.let { tabId ->
            findViewById<FrameLayout>(tabId).addView(
                inflate(
                    context,
                    R.layout.beta_badge,
                    null
                )
            )
        }
    }

    fun setItemsEnabled(isEnabled: Boolean) {
        tabScreens.forEach { (_, itemId) ->
            menu.findItem(itemId).isEnabled = isEnabled
        }
    }

    fun findTabId(screenPosition: Int): Int? {
        return tabScreens.firstOrNull { (position, _) -> position == screenPosition }
            ?.second
    }

    /**
     * Example: with 5 tabs, position 3 gives 3 < 4, which is true, while position 4 gives false.
     */
    fun hasNextTab(): Boolean = currentItemPosition.orZero() < getItemsCount() - 1

    fun clearBadge(screen: ScreenType) {
        findTabId(
            screenPosition = with(BottomNavScreens) { screen.indexInNav() }
        )?.let { tabId ->
            removeBadge(tabId)
            // showBadge's inflated badge is a view of the tab's own, not the material badge.
            findViewById<FrameLayout>(tabId).run { removeView(findViewById(R.id.beta_badge)) }
        }
    }

    /**
     * Detaching navigationListener while setSelectedItemId runs moves the selection without asking
     * the ScreenListener, so that listener cannot refuse the change. A screen with no tab leaves
     * the selection as it was.
     */
    fun selectScreen(screenType: ScreenType, notifyListener: Boolean) {
        findTabId(
            screenPosition = with(BottomNavScreens) { screenType.indexInNav() }
        )?.let { tabId ->
            if (!notifyListener) setOnNavigationItemSelectedListener(null)
            setSelectedItemId(tabId)
            if (!notifyListener) setOnNavigationItemSelectedListener(navigationListener)
        } ?: {}
    }

    /**
     * Returns null when the selected id matches no tab.
     */
    fun getCurrentItem(): ScreenType? {
        return currentItemPosition?.let { BottomNavScreens.screenAt(it) }
    }

    fun getItemsCount(): Int {
        return tabScreens.size
    }

    /**
     * Behaves like a click, so the ScreenListener may refuse the change.
     */
    fun setCurrentItem(screenType: ScreenType) {
        selectScreen(screenType, true)
    }

    fun setListener(listener: ScreenListener) {
        this.listener = listener
    }

    private val currentItemPosition: Int?
        get() = tabScreens.firstOrNull { (_, itemId) -> itemId == selectedItemId }
            ?.first


    /**
     * Read once when the companion is first used, and shared by every instance.
     */
    companion object {
        val tabCount = BottomNavScreens.config.bottomNav.numberOfTabs
    }
}
