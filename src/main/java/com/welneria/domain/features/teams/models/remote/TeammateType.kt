/*
 * Maps role strings to team member roles.
 */
package com.welneria.domain.features.teams.models.remote

enum class TeammateType(val value: String) {
    CREATOR("CREATOR"),
    ADMIN("ADMIN"),
    MODERATOR("MODERATOR"),
    TEAMMATE("USER");

    companion object {
        fun byValue(value: String?): TeammateType? {
            // Null becomes an empty string, which no constant's value equals, so null or unknown
            // input returns null; matching is exact and case-sensitive, and TEAMMATE is found by
            // "USER".
            return values().find { it.value.equals(value ?: "") }
        }
    }
}
