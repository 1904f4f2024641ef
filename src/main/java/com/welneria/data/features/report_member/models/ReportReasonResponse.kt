/*
 * One report reason: the JSON field reason fills id, while text keeps its own name.
 */
package com.welneria.data.features.report_member.models

import com.google.gson.annotations.SerializedName

data class ReportReasonResponse(
    @SerializedName("reason")
    val id: String,
    val text: String
)
