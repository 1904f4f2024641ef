/*
 * Enumerates four challenge filter constants, with no data or behavior attached.
 */
package com.welneria.data.features.onboarding.models

enum class ChallengeFilterOption {
    ALL, EXHIBITION, UPCOMING, OPEN
}
