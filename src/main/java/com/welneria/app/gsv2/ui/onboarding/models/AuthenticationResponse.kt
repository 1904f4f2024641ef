/*
 * Gson maps the reply fields token, is_signup and member_id onto this BaseResponse subtype after
 * authentication.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class AuthenticationResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("is_signup")
    val isSignUp: Boolean,
    @SerializedName("member_id")
    val memberId: String
) : BaseResponse()
