/*
 * Defines the four splash onboarding pages in page order. Each page has a title resource, optional
 * content, an analytics UI name, a hasButton flag, and two animation settings. The nextAnimation
 * frame ranges follow each other along one timeline: 0–0, 11–108, 109–168 and 169–390. Each
 * previousAnimation has speed -1 and covers the frames that the following page's nextAnimation
 * plays forward. Changing one page's frames therefore needs the matching neighbour's range changed
 * too.
 */
package com.welneria.app.gsv2.ui.onboarding.splash.models

import com.welneria.app.R

/**
 * title and content hold Android string resource ids, and content is null on every page except
 * JOIN. hasButton is true only for MOVE_UP.
 */
enum class OnBoardingPage(
    val title: Int,
    val content: Int?,
    val onBoardingPageAnalytics: OnBoardingPageAnalytics,
    val nextAnimation: OnBoardingPageAnimation,
    val previousAnimation: OnBoardingPageAnimation,
    val hasButton: Boolean
) {

    /**
     * The only page with content text. Its nextAnimation spans frames 0 to 0 with no title
     * fade-out. Its previousAnimation spans 0 to 108, ending where GET's forward range 11–108
     * ends.
     */
    JOIN(
        title = R.string.splash_join_title,
        content = R.string.splash_join_content,
        onBoardingPageAnalytics = OnBoardingPageAnalytics("join_challenge"),
        nextAnimation =
        OnBoardingPageAnimation(
            startFrame = 0,
            endFrame = 0,
            speed = 1F,
            titleContentAnimation = OnBoardingPageItemAnimation(
                outDuration = 0,
                inDelay = 0,
                inDuration = 650
            ),
            lottieTitleAnimation = null,
            buttonAnimation = null
        ),
        previousAnimation =
        OnBoardingPageAnimation(
            startFrame = 0,
            endFrame = 108,
            speed = -1F,
            titleContentAnimation = OnBoardingPageItemAnimation(
                outDuration = 650,
                inDelay = 2200,
                inDuration = 650
            ),
            lottieTitleAnimation = null,
            buttonAnimation = null
        ),
            hasButton = false),
    /**
     * The previousAnimation spans frames 108 to 168, matching EARN's forward range 109–168 to
     * within one frame.
     */
    GET(
        title = R.string.splash_get_votes_title,
        content = null,
        onBoardingPageAnalytics = OnBoardingPageAnalytics("get_votes"),
        nextAnimation =
        OnBoardingPageAnimation(
            startFrame = 11,
            endFrame = 108,
            speed = 1F,
            titleContentAnimation = OnBoardingPageItemAnimation(
                outDuration = 650,
                inDelay = 100,
                inDuration = 650
            ),
            lottieTitleAnimation = null,
            buttonAnimation = null
        ),
        previousAnimation =
        OnBoardingPageAnimation(
            startFrame = 108,
            endFrame = 168,
            speed = -1F,
            titleContentAnimation = OnBoardingPageItemAnimation(
                outDuration = 650,
                inDelay = 600,
                inDuration = 650
            ),
            lottieTitleAnimation = null,
            buttonAnimation = null
        ),
        hasButton = false),
    /**
     * The previousAnimation spans frames 168 to 390, the range MOVE_UP plays forward. It is one of
     * only two settings with a buttonAnimation: an out duration of 500, then an in delay of 6200.
     * That in delay and the title in delay of 5800 are the longest waits in the table.
     */
    EARN(
        title = R.string.splash_earn_title,
        content = null,
        onBoardingPageAnalytics = OnBoardingPageAnalytics("earn_achievements"),
        nextAnimation =
        OnBoardingPageAnimation(
            startFrame = 109,
            endFrame = 168,
            speed = 1F,
            titleContentAnimation = OnBoardingPageItemAnimation(
                outDuration = 650,
                inDelay = 500,
                inDuration = 650
            ),
            lottieTitleAnimation = null,
            buttonAnimation = null
        ),
        previousAnimation =
        OnBoardingPageAnimation(
            startFrame = 168,
            endFrame = 390,
            speed = -1F,
            titleContentAnimation = OnBoardingPageItemAnimation(
                outDuration = 650,
                inDelay = 5800,
                inDuration = 650
            ),
            lottieTitleAnimation = null,
            buttonAnimation = OnBoardingPageItemAnimation(
                outDuration = 500,
                inDelay = 6200,
                inDuration = 0
            ),
        ),
        hasButton = false),
    /**
     * The last page and the only one with hasButton true. Its nextAnimation is the only setting
     * with a lottie title animation, which carries a raw resource, width and height dimension
     * resources, and a placeholder string. Its button uses an in delay of 6000 and an in duration
     * of 500. Its previousAnimation starts and ends at frame 390, so it covers no frame range.
     */
    MOVE_UP(
        title = R.string.splash_move_up_title,
        content = null,
        onBoardingPageAnalytics = OnBoardingPageAnalytics("move_up_levels"),
        nextAnimation =
        OnBoardingPageAnimation(
            startFrame = 169,
            endFrame = 390,
            speed = 1F,
            titleContentAnimation = OnBoardingPageItemAnimation(
                outDuration = 650,
                inDelay = 1000,
                inDuration = 650
            ),
            lottieTitleAnimation = OnBoardingPageItemLottieAnimation(
                rawId = R.raw.initial_on_boarding_status,
                animWidth = R.dimen.size_170,
                animHeight = R.dimen.size_29,
                placeholder = "[status]"
            ),
            buttonAnimation = OnBoardingPageItemAnimation(
                outDuration = 0,
                inDelay = 6000,
                inDuration = 500,
            )
        ),
        previousAnimation =
        OnBoardingPageAnimation(
            startFrame = 390,
            endFrame = 390,
            speed = -1F,
            titleContentAnimation =  OnBoardingPageItemAnimation(
                outDuration = 650,
                inDelay = 1000,
                inDuration = 65
            ),
            lottieTitleAnimation = null,
            buttonAnimation = null
        ),
            hasButton = true)
}
