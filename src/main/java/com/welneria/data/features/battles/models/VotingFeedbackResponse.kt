/*
 * Holds the server's answer to a submitted vote: a state string and a submit time.
 */
package com.welneria.data.features.battles.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * The state is a raw string that the mapper matches against VotingFeedback values.
 */
data class VotingFeedbackResponse(
    val state: String,
    @SerializedName("submit_at") val submitAt: Long
) : BaseResponse()
