package com.welneria.app.gsv2.ui.goals.models.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Where the member's goals stand, as the goals widget shows it.
 */
@Keep
enum class StatusResponse {
    /** Goals are running; none is ready to claim. */
    @SerializedName("in_progress")
    IN_PROGRESS,

    /** At least one goal is done and its reward waits to be claimed. */
    @SerializedName("claim")
    CLAIM,

    /** Every goal of the day is done and claimed. */
    @SerializedName("completed")
    COMPLETED,

    /** The member has no goals. */
    @SerializedName("no_goals")
    NO_GOALS,
}
