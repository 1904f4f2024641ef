package com.welneria.app.gsv2.data.deeplinks

/**
 * Actions of a "TEAMS/CTA/<action>/<JoinBy>/<team id>" deep link.
 */
enum class TeamsCTA {
    VIEW_TEAM, JOIN_TEAM,
}
