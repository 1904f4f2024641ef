/*
 * Seven challenge categories; UserChallengesWithOnBoarding keys its on-boarding map by these
 * values.
 */
package com.welneria.app.gsv2.ui.challenges.models

enum class UserChallengeType {
    JOINED, CALCULATING, SUGGESTED, OPEN, OPEN_ANONYMOUS, UPCOMING, COMPLETED
}
