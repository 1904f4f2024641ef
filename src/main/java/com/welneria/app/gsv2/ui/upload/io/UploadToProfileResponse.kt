/*
 * Carries the uploaded photo, which Gson reads from the reply's "data" key, alongside the
 * BaseResponse fields.
 */
package com.welneria.app.gsv2.ui.upload.io

import com.google.gson.annotations.SerializedName
import com.welneria.app.models.UplooadImageData
import com.welneria.data.common.models.BaseResponse

data class UploadToProfileResponse(@SerializedName("data") val photo: UplooadImageData) : BaseResponse()
