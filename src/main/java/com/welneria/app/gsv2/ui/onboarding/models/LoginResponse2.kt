/*
 * Carries the same three Gson-mapped fields as AuthenticationResponse (token, is_signup,
 * member_id) on top of BaseResponse.
 */
package com.welneria.app.gsv2.ui.onboarding.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class LoginResponse2(
    @SerializedName("token")
    val token: String,
    @SerializedName("is_signup")
    val isSignUp: Boolean,
    @SerializedName("member_id")
    val memberId: String
) : BaseResponse()
