/*
 * Maps string message-type codes to enum constants.
 */
package com.welneria.domain.features.teams.models.remote

enum class MessageType (
    open val value: String
    ) {
    DEFAULT ("default"),
    SYSTEM ("system"),
    MATCH ("match"),
    /**
     * The code for LEAGUE is plural, so byValue("league") returns null.
     */
    LEAGUE ("leagues");
    companion object {
        /**
         * Takes a non-null code and returns null when no constant matches.
         */
        fun byValue(value: String): MessageType? {
            for (state in MessageType.values()) {
                if (state.value == value) return state
            }
            return null
        }
    }
}
