/*
 * Shared status fields that Gson fills from error_code, success and message; private setters stop
 * code outside the class from assigning them.
 */
package com.welneria.data.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.errors.ErrorCode

@Keep
open class BaseResponse {

    @SerializedName("error_code")
    var error: ErrorCode? = null
        private set

    @SerializedName("success")
    var isSuccess: Boolean = false
        private set

    @SerializedName("message")
    var message: String? = null
        private set

}
