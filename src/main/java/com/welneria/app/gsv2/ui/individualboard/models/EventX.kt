/*
 * Describes one event as Gson maps it, with snake_case JSON keys renamed to camelCase properties.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import com.google.gson.annotations.SerializedName

/**
 * closeTime and startTime default to 0L; goalType and status have no defaults and must be passed
 * when constructing in Kotlin.
 */
data class EventX(
    val id: Int = 0,
    @SerializedName("close_time") val closeTime: Long = 0L,
    val description: String = "",
    @SerializedName("goal_type") val goalType: IndvEventsGoalsTypes,
    @SerializedName("goal_param") val goalParam: String = "",
    @SerializedName("intro_image") val introImage: IntroImage?,
    @SerializedName("lb_image") val lbImage: LbImage?,
    @SerializedName("start_time") val startTime: Long = 0L,
    val status: IndvEventsStatus,
    val subtitle: String = "",
    val title: String = "",
    @SerializedName("dialog_title") val dialogTitle: String = "",
    @SerializedName("dialog_subtitle") val dialogSubtitle: String = ""
)
