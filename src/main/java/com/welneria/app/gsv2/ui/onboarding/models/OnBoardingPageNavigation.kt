/*
 * Moves a cursor forward and back over the four pages in a fixed order. The cursor moves only when
 * a page exists in that direction; otherwise the call returns null and the cursor stays put.
 */
package com.welneria.app.gsv2.ui.onboarding.models

class OnBoardingPageNavigation {

    private val pages = listOf(
        OnBoardingPage.JOIN,
        OnBoardingPage.GET,
        OnBoardingPage.EARN,
        OnBoardingPage.MOVE_UP,
    )

    /**
     * A value of -1 means no page is shown yet, so current() returns null until the first next().
     */
    private var currentIndex = -1

    fun current() = if (currentIndex in pages.indices) pages[currentIndex] else null

    fun indexOf(onBoardingPage: OnBoardingPage) = pages.indexOf(onBoardingPage)

    fun next(): OnBoardingPage? = if ((currentIndex + 1) < pages.size) pages[++currentIndex] else null

    fun previous(): OnBoardingPage? = if ((currentIndex - 1) >= 0) pages[--currentIndex] else null
}
