/*
 * Turns an onboarding section's steps, once at construction, into an ordered page list, then walks
 * that list with a cursor. Only steps of PAGE display type with a non-null step become pages:
 * JOIN, GET, EARN and MOVE_UP map to the matching OnBoardingPage values, and any other step is
 * dropped. Each page's button text, skip id or next flag depends on the section's subtype.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import android.content.Context
import com.welneria.app.R
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep as OnBoardingStepType

class OnBoardingPageNavigation(
    private val context: Context,
    val section: OnBoardingSection
) {

    /**
     * The value -1 means no page is selected yet, so current() returns null until the first next()
     * moves the cursor to 0.
     */
    private var currentIndex = -1

    private val pages: List<OnBoardingPage> = getOnBoardingPages(section)

    private fun getOnBoardingPages(onBoardingSection: OnBoardingSection): List<OnBoardingPage> {
        val onBoardings = onBoardingSection.steps
        return onBoardings
            .filter { it.onBoardingStepType == OnBoardingDisplayType.PAGE }
            .mapNotNull { it.onBoardingStep }.mapNotNull {
                when (it) {
                    OnBoardingStepType.JOIN_PAGE ->
                        OnBoardingPage.JOIN.apply {
                            // Sets showNext to true only for a NewOnBoardingSection. Any other
                            // section sets it to false.
                            this.showNext = (onBoardingSection is OnBoardingSection.NewOnBoardingSection)
                        }

                    OnBoardingStepType.GET_PAGE ->
                        OnBoardingPage.GET.apply {
                            this.showNext = (onBoardingSection is OnBoardingSection.NewOnBoardingSection)
                        }

                    OnBoardingStepType.EARN_PAGE -> OnBoardingPage.EARN.apply {
                        this.buttonText = (
                            if (onBoardingSection is OnBoardingSection.NewOnBoardingSection) context.getString(
                                R.string.splash_move_up_button_new_ob
                            ) else null
                        )
                        // Sets skipId to tvSkipNew unless the section is expanded, in which case
                        // it is null.
                        this.skipId = R.id.tvSkipNew.takeIf { onBoardingSection !is OnBoardingSection.ExpandedOnBoardingSection }
                    }
                    OnBoardingStepType.MOVE_UP_PAGE -> OnBoardingPage.MOVE_UP.apply {
                        this.buttonText = (
                            if (onBoardingSection is OnBoardingSection.ExpandedOnBoardingSection) context.getString(
                                R.string.splash_move_up_button
                            ) else null
                        )
                        // This is the reverse of EARN: skipId is tvSkipOld only for an expanded
                        // section.
                        this.skipId = R.id.tvSkipOld.takeIf { onBoardingSection is OnBoardingSection.ExpandedOnBoardingSection }
                    }
                    else -> null
                }
            }
    }

    /**
     * Returns -1 for a page whose step was filtered out or never listed.
     */
    fun indexOf(onBoardingPage: OnBoardingPage) = pages.indexOf(onBoardingPage)

    fun pagesSize() = pages.size

    fun current() = if (currentIndex in pages.indices) {
        pages[currentIndex]
    } else {
        null
    }

    /**
     * At the last page this returns null and leaves the index unchanged. With 3 pages at index 2,
     * current() still gives the third page.
     */
    fun next() = if (currentIndex + 1 < pages.size) {
        currentIndex++
        pages[currentIndex]
    } else {
        null
    }

    /**
     * At index 0 or -1 this returns null without moving, so the cursor can never go back to -1.
     */
    fun previous() = if (currentIndex - 1 >= 0) {
        currentIndex--
        pages[currentIndex]
    } else {
        null
    }
}
