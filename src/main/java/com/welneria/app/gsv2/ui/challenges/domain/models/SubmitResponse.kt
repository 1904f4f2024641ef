/*
 * Gson response model extending BaseResponse that maps join, member_challenge_count as count,
 * base_url and show_join_message; of these, only baseUrl is declared nullable.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class SubmitResponse(
    @field:SerializedName("join") val join: Boolean,
    @field:SerializedName("member_challenge_count") val count: Int,
    @field:SerializedName("base_url") val baseUrl: String?,
    @field:SerializedName("show_join_message") val showJoinMessage: Boolean
) :
    BaseResponse()
