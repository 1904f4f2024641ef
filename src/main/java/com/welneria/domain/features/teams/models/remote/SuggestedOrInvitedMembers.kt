package com.welneria.domain.features.teams.models.remote

/**
 * Declares two plain constants with no string codes or lookup helper.
 */
enum class SuggestedOrInvitedMembers {
    SUGGESTED,
    INVITED
}
