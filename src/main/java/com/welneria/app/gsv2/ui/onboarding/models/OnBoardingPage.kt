/*
 * Defines the four onboarding pages as a fixed table. Each constant pairs a title and optional
 * content string resource and an analytics name with two animation sets, one for arriving forward
 * and one for going back. A button flag completes each page. OnBoardingPageNavigation steps
 * through these constants in declaration order.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import androidx.annotation.StringRes
import com.welneria.app.R

/**
 * Only JOIN sets content; the other pages pass null. hasButton is true only on MOVE_UP, the last
 * page.
 */
enum class OnBoardingPage(
    @StringRes val title: Int,
    @StringRes val content: Int?,
    val onBoardingPageAnalytics: OnBoardingPageAnalytics,
    val nextAnimation: OnBoardingPageAnimation,
    val previousAnimation: OnBoardingPageAnimation,
    val hasButton : Boolean
) {

    /**
     * Frame ranges chain from page to page: each page's previousAnimation ends where the following
     * page's nextAnimation ends. For example, JOIN goes back over 0 to 108, and GET arrives over
     * 11 to 108. Every nextAnimation uses speed 1.0f, and every previousAnimation uses -1.0f.
     */
    JOIN(
        R.string.splash_join_title,
        R.string.splash_join_content,
        OnBoardingPageAnalytics(uiName = "join_challenge"),
        nextAnimation = OnBoardingPageAnimation(
            0,
            0,
            1.0f,
            OnBoardingPageItemAnimation(0, 0, 650),
            null,
            null,
        ),
        previousAnimation = OnBoardingPageAnimation(
            0,
            108,
            -1.0f,
            OnBoardingPageItemAnimation(650, 2200, 650),
            null,
            null,
        ),
        false
    ),

    GET(
        R.string.splash_get_votes_title,
        null,
        OnBoardingPageAnalytics(uiName = "get_votes"),
        nextAnimation = OnBoardingPageAnimation(
            11,
            108,
            1.0f,
            OnBoardingPageItemAnimation(650, 100, 650),
            null,
            null,
        ),
        previousAnimation = OnBoardingPageAnimation(
            108,
            168,
            -1.0f,
            OnBoardingPageItemAnimation(650, 600, 650),
            null,
            null,
        ),
        false
    ),

    /**
     * EARN's previousAnimation is the only previousAnimation with a buttonAnimation, and its
     * inDuration is 0.
     */
    EARN(
        R.string.splash_earn_title,
        null,
        OnBoardingPageAnalytics(uiName = "earn_achievements"),
        nextAnimation = OnBoardingPageAnimation(
            109,
            168,
            1.0f,
            OnBoardingPageItemAnimation(650, 500, 650),
            null,
            null,
        ),
        previousAnimation = OnBoardingPageAnimation(
            168,
            390,
            -1.0f,
            OnBoardingPageItemAnimation(650, 5800, 650),
            lottieTitleAnimation = null,
            buttonAnimation = OnBoardingPageItemAnimation(500, 6200, 0),
        ),
        false
    ),

    /**
     * MOVE_UP is the only page with a lottieTitleAnimation, and its placeholder string is passed
     * as given. Its previousAnimation starts and ends at frame 390.
     */
    MOVE_UP(
        R.string.splash_move_up_title,
        null,
        OnBoardingPageAnalytics(uiName = "move_up_levels"),
        nextAnimation = OnBoardingPageAnimation(
            169,
            390,
            1.0f,
            OnBoardingPageItemAnimation(650, 1000, 650),
            lottieTitleAnimation = OnBoardingPageItemLottieAnimation(
                R.raw.initial_on_boarding_status,
                R.dimen.size_170,
                R.dimen.size_29,
                "[status]"
            ),
            buttonAnimation = OnBoardingPageItemAnimation(0, 6000, 500),
        ),
        previousAnimation = OnBoardingPageAnimation(
            390,
            390,
            -1.0f,
            OnBoardingPageItemAnimation(650, 1000, 65),
            null,
            null,
        ),
        true
    );

}
