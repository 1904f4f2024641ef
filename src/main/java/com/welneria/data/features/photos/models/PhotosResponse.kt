/*
 * Gson model whose items array deserializes straight into domain Photo objects, so no per-item
 * mapping step is needed.
 */
package com.welneria.data.features.photos.models

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.domain.features.photo.models.Photo

data class PhotosResponse(
    @SerializedName("items") val items: List<Photo>
) : BaseResponse()
