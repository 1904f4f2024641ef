/*
 * Carries one member's exposure figures from the server, with every time value in milliseconds and
 * keys mapped by @SerializedName.
 */
package com.welneria.data.features.battles.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * Unlike BattlesThemeResponse, every property is non-nullable with no default, so the mapper
 * copies them without fallbacks. It extends BaseResponse.
 */
data class ExposureFormulaResponse(
    @SerializedName("member_id") val memberId: String,
    @SerializedName("exposure") val exposure: Float,
    @SerializedName("expire_date_ms") val expireDateMs: Long,
    @SerializedName("grace_expire_date_ms") val graceExpireDateMs: Long,
    @SerializedName("exposure_per_vote") val exposurePerVote: Float,
    @SerializedName("exposure_per_vote_expire_time_ms") val exposurePerVoteExpireTimeMs: Long,
    @SerializedName("exposure_grace_period_ms") val exposureGracePeriodMs: Long
) : BaseResponse()
