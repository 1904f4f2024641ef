/*
 * Photo submission result carrying two flags: join, and show_join_message mapped through Gson.
 */
package com.welneria.app.gsv2.ui.upload.io

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class SubmitPhotoResponse (val join : Boolean, @SerializedName("show_join_message") val showJoinMessage : Boolean) : BaseResponse()
