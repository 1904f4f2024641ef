/*
 * Holds one event record parsed from JSON by Gson, with each snake_case key mapped to a property.
 * Most fields have defaults of 0 or an empty string when built in Kotlin without them. goalType
 * and status have no defaults, and the two image objects are nullable.
 */
package com.welneria.data.features.board.json

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EventXResponse(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("close_time")
        val closeTime: Long = 0,
        @SerializedName("description")
        val description: String = "",
        @SerializedName("goal_type")
        val goalType: String,
        @SerializedName("goal_param")
        val goalParam: String = "",
        @SerializedName("intro_image")
        val introImage: IntroImageResponse?,
        @SerializedName("lb_image")
        val lbImage: LbImageResponse?,
        @SerializedName("start_time")
        val startTime: Long = 0,
        @SerializedName("status")
        val status: String,
        @SerializedName("subtitle")
        val subtitle: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("dialog_title")
    val dialogTitle: String = "",
        @SerializedName("dialog_subtitle")
    val dialogSubtitle: String = ""
)
