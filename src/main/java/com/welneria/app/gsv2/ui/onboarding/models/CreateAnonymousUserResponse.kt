/*
 * Gson fills this BaseResponse subtype from a reply carrying user_name, token and member_id for a
 * new anonymous user.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class CreateAnonymousUserResponse(
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("member_id")
    val memberId: String
) : BaseResponse()
