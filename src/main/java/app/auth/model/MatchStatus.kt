/*
 * Match and league statuses, each tied to a string value; fromValue maps a string back to its
 * constant.
 */
package app.auth.model

enum class MatchStatus(val value: String) {
    LOCKED("statusLocked"),
    UNLOCKED("statusUnlocked"),
    JOINED("statusJoined"),
    APPROVED("appovedReq"),
    DECLINED("declinedReq"),
    WAITING_FOR_MINIMUM("waitingForMin"),
    WAITING_FOR_OPPONENT("waitingForOpponent"),
    TIMEOUT("timeout"),
    CANCELLED("cancelled"),
    RUNNING("running"),
    FINALIZING("finalizing"),
    CLOSED("closed"),
    NO_ACTIVE_MATCH("noActiveMatch"),
    COMING_SOON("coming_soon"),
    INACTIVE_NOT_IN_LEAGUE("inactive_not_in_league"),
    INACTIVE_IN_LEAGUE("inactive_in_league"),
    ACTIVE_IN_LEAGUE("active"),
    PENDING("pending");

    companion object {
        /**
         * Linear search over values() that returns null for a null string or an unmatched one; for
         * example "statusJoined" gives JOINED, while "joined" gives null.
         */
        fun fromValue(value: String?): MatchStatus? = values().find { it.value == value }
    }
}
