/*
 * Login reply read by Gson, holding the session token, a sign-up flag and the member id, and
 * extending BaseResponse.
 */
package com.welneria.data.common.models

import com.google.gson.annotations.SerializedName

data class LoginResponse2(
    @SerializedName("token") val token: String,
    @SerializedName("is_signup") val isSignUp: Boolean,
    @SerializedName("member_id") val memberId: String
) : BaseResponse()
