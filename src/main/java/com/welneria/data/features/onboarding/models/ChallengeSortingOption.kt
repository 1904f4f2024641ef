/*
 * Enumerates four challenge sorting constants, with no data or behavior attached.
 */
package com.welneria.data.features.onboarding.models

enum class ChallengeSortingOption {
    JOINED_DATE, ENDING_SOONEST, NEWEST, VOTES
}
