/*
 * Gson maps a season JSON object onto this class, binding each snake_case key to its camelCase
 * field, and @Keep keeps it from being stripped by code shrinking.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SeasonResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("close_date")
    val closeDate: Long,
    @SerializedName("start_date")
    val startDate: Long
)
