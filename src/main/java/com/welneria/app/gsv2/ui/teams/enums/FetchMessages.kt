/*
 * Names which message range a fetch targets and what triggered it.
 */
package com.welneria.app.gsv2.ui.teams.enums

enum class FetchMessages {
    NEWER_AND_OLDER_MSGS,
    NEWEST_MESSAGES,
    NEWER_MESSAGES_BY_RECONNECT,
    NEWER_MESSAGES_BY_SCROLL,
    OLDER_MESSAGES
}
