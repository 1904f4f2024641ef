/*
 * Declares four plain constants with no string codes or lookup helper.
 */
package com.welneria.domain.features.teams.models.local

enum class RunTimeEditionView {
    DATE_TIME,
    UNREAD_MESSAGES,
    SHOW_AVATAR,
    TEAM_LEADER
}
