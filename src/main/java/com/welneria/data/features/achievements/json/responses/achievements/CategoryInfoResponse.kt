package com.welneria.data.features.achievements.json.responses.achievements

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.IconResponse

/**
 * Information for a certain category
 *
 * @param name Category name
 * @param claimedCount Claimed count for this category
 * @param totalCount Total count for the category
 * @param icon Icon for the category
 */
@Keep
data class CategoryInfoResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("claimed_count")
    val claimedCount: Int,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("category_icon")
    val icon: IconResponse
)
