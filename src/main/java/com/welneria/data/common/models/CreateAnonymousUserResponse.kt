/*
 * Gson fills the user_name, token and member_id keys into three String properties, alongside
 * whatever BaseResponse adds.
 */
package com.welneria.data.common.models

import com.google.gson.annotations.SerializedName

data class CreateAnonymousUserResponse(
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("member_id")
    val memberId: String
): BaseResponse()
