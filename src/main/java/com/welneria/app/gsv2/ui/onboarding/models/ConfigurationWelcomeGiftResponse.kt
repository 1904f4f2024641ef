/*
 * Gson model of the welcome gift counts, keyed by the upper-case item names.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import com.google.gson.annotations.SerializedName

data class ConfigurationWelcomeGiftResponse(
    @SerializedName("KEY")
    val key: Int?,
    @SerializedName("PHOTO_SWAP")
    val photoSwap: Int?,
    @SerializedName("EXPOSURE_AUTOFILL")
    val exposureAutoFill: Int?,
    @SerializedName("GS_POINTS")
    val points: Int?
)
