package com.welneria.data.features.achievements.json.responses.achievements

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.common.models.ChestResponse

/**
 * Response containing a list of categories, chest list and info text
 *
 * @param categories List of categories
 * @param chest Chest list
 * @param infoHtml Information as HTML
 */
data class CategoriesResponse(
    @SerializedName("chest")
    val chest: List<ChestResponse>,
    @SerializedName("info_html")
    val infoHtml: String,
    @SerializedName("categories")
    val categories: List<CategoryResponse>
) : BaseResponse()
