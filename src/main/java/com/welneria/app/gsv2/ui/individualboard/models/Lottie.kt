package com.welneria.app.gsv2.ui.individualboard.models

import com.google.gson.annotations.SerializedName

/**
 * Gson model of three animation strings keyed by snake_case JSON names; absent keys become empty
 * strings.
 */
data class Lottie(
    @SerializedName("present_appear") val presentAppear: String = "",
    @SerializedName("present_close") val presentClose: String = "",
    @SerializedName("present_grow_open") val presentGrowOpen: String = ""
)
