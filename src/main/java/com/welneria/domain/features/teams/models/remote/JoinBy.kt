/*
 * Declares three plain constants with no string codes or lookup helper.
 */
package com.welneria.domain.features.teams.models.remote

enum class JoinBy {
    SUGGEST,
    DEFAULT,
    INVITE
}
