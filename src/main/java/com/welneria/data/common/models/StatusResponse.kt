package com.welneria.data.common.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
enum class StatusResponse(val value: String) : Parcelable {
    @SerializedName("STATUS_LOCKED")
    LOCKED("statusLocked"),

    @SerializedName("STATUS_UNLOCKED")
    UNLOCKED("statusUnlocked"),

    @SerializedName("STATUS_JOINED")
    JOINED("statusJoined"),

    /**
     * The wire names here differ from the constant names: "OK" gives APPROVED and "GENERAL_ERROR"
     * gives DECLINED.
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
     * From here on, the wire names are lower case and equal `value`.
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
    PENDING("pending"),

}
