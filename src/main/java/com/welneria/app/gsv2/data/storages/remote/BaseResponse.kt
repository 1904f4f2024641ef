/*
 * Common fields of a server reply that Gson fills from JSON: a success flag, an error code and a
 * message, with false and null as defaults.
 */
package com.welneria.app.gsv2.data.storages.remote

import com.google.gson.annotations.SerializedName
import com.welneria.app.types.Error

open class BaseResponse {
    @SerializedName("success")
    val isSuccess: Boolean = false

    @SerializedName("error_code")
    val error: Error? = null

    @SerializedName("message")
    val message: String? = null
}
