/*
 * Status codes from several responses gathered in one Gson-mapped enum; unlike most enums here,
 * value usually differs from the serialized name, so a JSON string can't be matched to a constant
 * through value.
 */
package com.welneria.app.gsv2.ui.teams.enums

import com.google.gson.annotations.SerializedName

enum class Status(val value: String) {
    /**
     * The first group reads uppercase STATUS_ names while value holds camel-case strings.
     */
    @SerializedName("STATUS_LOCKED")
    LOCKED("statusLocked"),
    @SerializedName("STATUS_UNLOCKED")
    UNLOCKED("statusUnlocked"),
    @SerializedName("STATUS_JOINED")
    JOINED("statusJoined"),
    /**
     * Gson reads JSON OK as APPROVED and GENERAL_ERROR as DECLINED; renaming the constants leaves
     * the wire format alone, but editing the annotations changes it.
     */
    @SerializedName("OK")
    APPROVED("appovedReq"),
    @SerializedName("GENERAL_ERROR")
    DECLINED("declinedReq"),
    @SerializedName("WAITING_FOR_MINIMUM")
    WAITING_FOR_MINIMUM("waitingForMin"),
    @SerializedName("WAITING_FOR_OPPONENT")
    WAITING_FOR_OPPONENT("waitingForOpponent"),
    @SerializedName("TIMEOUT")
    TIMEOUT("timeout"),
    @SerializedName("CANCELLED")
    CANCELLED("cancelled"),
    @SerializedName("RUNNING")
    RUNNING("running"),
    @SerializedName("FINALIZING")
    FINALIZING("finalizing"),
    @SerializedName("CLOSED")
    CLOSED("closed"),
    @SerializedName("NO_ACTIVE_MATCH")
    NO_ACTIVE_MATCH("noActiveMatch"),
    /**
     * From here the serialized names switch to lowercase, and value equals the annotation again.
     */
    @SerializedName("coming_soon")
    COMING_SOON("coming_soon"),
    @SerializedName("inactive_not_in_league")
    INACTIVE_NOT_IN_LEAGUE("inactive_not_in_league"),
    @SerializedName("inactive_in_league")
    INACTIVE_IN_LEAGUE("inactive_in_league"),
    @SerializedName("active")
    ACTIVE_IN_LEAGUE("active"),
    @SerializedName("pending")
    PENDING("pending");
}
