/*
 * Maps string notification codes to enum constants.
 */
package com.welneria.domain.features.teams.models.remote

enum class NotificationType (
    open val value: String,
    ) {
    CHAT_MESSAGE("chat"),
    MATCH_MESSAGE("match"),
    LEAGUE_MESSAGE("leagues");
    companion object {
        /**
         * Uses an exact, case-sensitive comparison, so "Chat" or any unknown code returns null.
         */
        fun byValue(value: String): NotificationType? {
            for (state in NotificationType.values()) {
                if (state.value == value) return state
            }
            return null
        }
    }
}
