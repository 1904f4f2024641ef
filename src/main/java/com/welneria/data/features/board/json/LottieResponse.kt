/*
 * Holds three JSON string fields keyed by the present appear, close and grow-open stages.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Unlike its sibling responses, each field gets an empty-string default when built from Kotlin.
 */
@Keep
data class LottieResponse(
    @SerializedName("present_appear")
    val presentAppear: String = "",
    @SerializedName("present_close")
    val presentClose: String = "",
    @SerializedName("present_grow_open")
    val presentGrowOpen: String = "",
)
