/*
 * Lists the four onboarding pages in order: JOIN, GET, EARN, MOVE_UP. Each page pairs title and
 * content string resources and an analytics name with two frame-range timings, nextAnimation and
 * previousAnimation. The forward ranges run 0–0, 11–108, 109–168 and 169–390. Each
 * previousAnimation uses speed -1.0f and spans from that page's forward end frame to the next
 * page's forward end frame. For example, JOIN's previous range is 0–108, which ends where GET's
 * forward range ends. Changing one page's frames therefore means changing the neighbouring page's
 * previous range too.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import androidx.annotation.StringRes
import com.welneria.app.R

/**
 * buttonText, skipId and showNext are vars on enum entries, and each entry is a single instance.
 * Setting one of them changes it for every holder of that page until the process ends.
 */
enum class OnBoardingPage(
    @StringRes val title: Int,
    @StringRes val content: Int?,
    val onBoardingPageAnalytics: OnBoardingPageAnalytics,
    val nextAnimation: OnBoardingPageAnimation,
    val previousAnimation: OnBoardingPageAnimation,
    var buttonText: String? = null,
    @StringRes var skipId: Int? = null,
    var showNext: Boolean = false,
) {
    /**
     * First page. Its forward range starts and ends at 0. Its previous range 0–108 covers the
     * frames up to GET's forward end, and fromDelay is 2200.
     */
    JOIN(
        title = R.string.splash_join_title,
        content = R.string.splash_join_content,
        onBoardingPageAnalytics = OnBoardingPageAnalytics("join_challenge"),
        nextAnimation =
            OnBoardingPageAnimation(
                startFrame = 0,
                endFrame = 0,
                speed = 1.0f,
                titleContentAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 0,
                        fromDelay = 0,
                        animationTime = 650,
                    ),
            ),
        previousAnimation =
            OnBoardingPageAnimation(
                startFrame = 0,
                endFrame = 108,
                speed = -1.0f,
                titleContentAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 650,
                        fromDelay = 2200,
                        animationTime = 650,
                    ),
            ),
    ),
    /**
     * GET has no content resource, so only its title string is set. Its forward range begins at
     * 11, which leaves frames 1–10 outside every forward range.
     */
    GET(
        title = R.string.splash_get_votes_title,
        content = null,
        onBoardingPageAnalytics = OnBoardingPageAnalytics("get_votes"),
        nextAnimation =
            OnBoardingPageAnimation(
                startFrame = 11,
                endFrame = 108,
                speed = 1.0f,
                titleContentAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 650,
                        fromDelay = 100,
                        animationTime = 650,
                    ),
            ),
        previousAnimation =
            OnBoardingPageAnimation(
                startFrame = 108,
                endFrame = 168,
                speed = -1.0f,
                titleContentAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 650,
                        fromDelay = 600,
                        animationTime = 650,
                    ),
            ),
    ),
    /**
     * EARN's forward range 109–168 starts one frame after GET's end at 108. Its previous range is
     * the only one that sets buttonAnimation, with fromDelay 6200 and animationTime 0.
     */
    EARN(
        title = R.string.splash_earn_title,
        content = null,
        onBoardingPageAnalytics = OnBoardingPageAnalytics("earn_achievements"),
        nextAnimation =
            OnBoardingPageAnimation(
                startFrame = 109,
                endFrame = 168,
                speed = 1.0f,
                titleContentAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 650,
                        fromDelay = 500,
                        animationTime = 650,
                    ),
            ),
        previousAnimation =
            OnBoardingPageAnimation(
                startFrame = 168,
                endFrame = 390,
                speed = -1.0f,
                titleContentAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 650,
                        fromDelay = 5800,
                        animationTime = 650,
                    ),
                buttonAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 500,
                        fromDelay = 6200,
                        animationTime = 0,
                    ),
            ),
    ),
    /**
     * Last page. Its forward range ends at 390, the highest frame in the enum. It is the only page
     * with lottieTitleAnimation, which uses the "[status]" placeholder and the size_170 by size_29
     * dimensions. Its forward buttonAnimation has fromDelay 6000. Its previous range is 390–390,
     * since no page follows it.
     */
    MOVE_UP(
        title = R.string.splash_move_up_title,
        content = null,
        onBoardingPageAnalytics = OnBoardingPageAnalytics("move_up_levels"),
        nextAnimation =
            OnBoardingPageAnimation(
                startFrame = 169,
                endFrame = 390,
                speed = 1.0f,
                titleContentAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 650,
                        fromDelay = 1000,
                        animationTime = 650,
                    ),
                lottieTitleAnimation =
                    OnBoardingPageItemLottieAnimation(
                        rawId = R.raw.initial_on_boarding_status,
                        animWidth = R.dimen.size_170,
                        animHeight = R.dimen.size_29,
                        placeholder = "[status]",
                    ),
                buttonAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 0,
                        fromDelay = 6000,
                        animationTime = 500,
                    ),
            ),
        previousAnimation =
            OnBoardingPageAnimation(
                startFrame = 390,
                endFrame = 390,
                speed = -1.0f,
                titleContentAnimation =
                    OnBoardingPageItemAnimation(
                        delay = 650,
                        fromDelay = 1000,
                        animationTime = 65,
                    ),
            ),
    ),
}
