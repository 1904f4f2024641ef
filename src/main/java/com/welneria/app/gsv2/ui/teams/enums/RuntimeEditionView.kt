/*
 * Four plain constants with no attached values or serialization mapping.
 */
package com.welneria.app.gsv2.ui.teams.enums

enum class RuntimeEditionView {
    DATE_TIME,
    UNREAD_MESSAGES,
    SHOW_AVATAR,
    TEAM_LEADER
}
