/*
 * Gson model of the member-report reasons, read from the JSON reasons array and extending
 * BaseResponse.
 */
package com.welneria.data.features.report_member.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class ReportMemberReasonsResponse(
    @SerializedName("reasons")
    val reportReasons: List<ReportReasonResponse>
) : BaseResponse()
