/*
 * Holds the configuration payload as Gson reads it, with each property bound to the snake_case
 * JSON key named in its SerializedName annotation.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import com.google.gson.annotations.SerializedName

/**
 * The three onboarding properties are nullable, so a payload without those keys leaves them null,
 * while the other three are declared non-null.
 */
data class ConfigResponse(
    @SerializedName("onboarding_max_practice_vote")
    val onBoardingMaxPracticeVote: Int?,
    @SerializedName("onboarding_practice_vote_gs_points_grant")
    val onBoardingPracticeVotePoints: Int?,
    @SerializedName("onboarding_welcome_gift")
    val configurationWelcomeGiftResponse: ConfigurationWelcomeGiftResponse?,
    @SerializedName("profile_page_achievements_default_tab")
    val achievementsDefaultTab: Boolean,
    @SerializedName("is_new_store_used")
    val isNewStoreUsed: Boolean,
    @SerializedName("android_bottom_nav")
    val bottomNav: ConfigurationBottomNavResponse
)
