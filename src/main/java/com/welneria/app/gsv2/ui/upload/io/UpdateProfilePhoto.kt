/*
 * Server response whose JSON field photo_url is mapped by Gson to url.
 */
package com.welneria.app.gsv2.ui.upload.io

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class UpdateProfilePhoto(@SerializedName("photo_url") val url: String) :
    BaseResponse()
