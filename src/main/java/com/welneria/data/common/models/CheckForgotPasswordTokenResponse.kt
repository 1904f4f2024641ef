/*
 * Gson-mapped reply carrying a single token string, plus inherited status fields.
 */
package com.welneria.data.common.models

import com.google.gson.annotations.SerializedName

data class CheckForgotPasswordTokenResponse(
    @SerializedName("token") val token: String
) : BaseResponse()
