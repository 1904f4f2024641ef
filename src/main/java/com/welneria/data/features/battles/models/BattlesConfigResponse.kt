/*
 * Gson model of the battles config reply, extending BaseResponse; every field is nullable, and the
 * mapper supplies the fallbacks.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

/**
 * Keep stops shrinking from renaming the fields that Gson reads by reflection.
 */
@Keep
data class BattlesConfigResponse(
    @SerializedName("batteries_faq_html") val batteryFaq: String? = null,
    @SerializedName("battery_recharge_package_id") val batteryRechargeStorePackageId: Int? = null,
    @SerializedName("sounds") val battleSoundsResponse: BattleSoundsResponse? = null,
    @SerializedName("pull_interval_seconds") val pullIntervalSeconds: Int? = null,
    @SerializedName("1v1_voting_speed_in_milliseconds") val oneOnOneVotingSpeedInMilliseconds: Long? = null
) : BaseResponse()
