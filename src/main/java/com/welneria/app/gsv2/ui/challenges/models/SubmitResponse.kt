/*
 * Gson builds this submission response from JSON, mapping snake_case keys to properties;
 * member_challenge_count becomes count, and base_url may be null.
 */
package com.welneria.app.gsv2.ui.challenges.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class SubmitResponse(
    @SerializedName(value = "join") val join: Boolean,
    @SerializedName(value = "member_challenge_count") val count: Int,
    @SerializedName(value = "base_url") val baseUrl: String?,
    @SerializedName(value = "show_join_message") val showJoinMessage: Boolean
) : BaseResponse()
