/*
 * Gson model of the associated-groups response, extending BaseResponse: nested A/B data comes from
 * ab_tests, alongside member_id.
 */
package com.welneria.data.features.onboarding.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class UserAssociatedGroupsResponse(
    @SerializedName("ab_tests")
    val abGroup: AbGroupResponse,
    @SerializedName("member_id")
    val memberId: String
): BaseResponse()
