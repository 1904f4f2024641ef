/*
 * Gson-mapped authentication reply: token, sign-up flag and member id, plus inherited status
 * fields.
 */
package com.welneria.data.common.models

import com.google.gson.annotations.SerializedName

data class AuthenticationResponse(
    @SerializedName("token") val token: String,
    @SerializedName("is_signup") val isSignUp: Boolean,
    @SerializedName("member_id") val memberId: String
) : BaseResponse()
