/*
 * Shared response fields that Gson fills in. Private setters leave them read-only to callers, and
 * success stays false if absent.
 */
package com.welneria.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.errors.ErrorCode

@Keep
open class BaseResponse {

  @SerializedName("success")
  var isSuccess = false
    private set

  @SerializedName("message")
  var message: String? = null
    private set

  @SerializedName("error_code")
  var error: ErrorCode? = null
    private set
}
