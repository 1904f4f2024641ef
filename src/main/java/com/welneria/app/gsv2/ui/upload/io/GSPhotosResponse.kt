/*
 * Gson-mapped server photo lists, read from "items" and "suggested"; either list is null when its
 * key is absent.
 */
package com.welneria.app.gsv2.ui.upload.io

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.upload.models.GSPhoto

data class GSPhotosResponse (@SerializedName("items") val gsPhotos: List<GSPhoto>?,
                             @SerializedName("suggested") val suggestedGsPhotos: List<GSPhoto>?) : BaseResponse()
