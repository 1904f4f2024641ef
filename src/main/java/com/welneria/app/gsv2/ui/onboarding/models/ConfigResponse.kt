/*
 * Gson model of the remote configuration payload, mapped field by field from the snake_case keys.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import com.google.gson.annotations.SerializedName

/**
 * Each Int? field is null when its key is absent or null.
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
    val isNewStoreUsed: Boolean
)
