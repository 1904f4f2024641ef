/*
 * Gson model for welcome-gift counts under upper-case JSON keys. Each count is nullable, so an
 * absent key becomes null.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.models

import com.google.gson.annotations.SerializedName

data class ConfigurationWelcomeGiftResponse(
    @SerializedName("KEY")
    val key: Int?,
    @SerializedName("PHOTO_SWAP")
    val photoSwap: Int?,
    @SerializedName("EXPOSURE_AUTOFILL")
    val exposureAutoFill: Int?,
    @SerializedName("GS_POINTS")
    val points: Int?,
)
