/*
 * Declares five plain constants with no string codes or lookup helper.
 */
package com.welneria.domain.features.teams.models.remote

enum class FetchMessages {
    NEWER_AND_OLDER_MSGS,
    NEWEST_MESSAGES,
    NEWER_MESSAGES_BY_RECONNECT,
    NEWER_MESSAGES_BY_SCROLL,
    OLDER_MESSAGES
}
