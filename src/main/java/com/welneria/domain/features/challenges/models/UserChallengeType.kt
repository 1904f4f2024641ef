/*
 * Enumerates seven challenge states for a user, from joined to completed.
 */
package com.welneria.domain.features.challenges.models

enum class UserChallengeType {
    JOINED,
    CALCULATING,
    SUGGESTED,
    OPEN,
    OPEN_ANONYMOUS,
    UPCOMING,
    COMPLETED
}
