/*
 * Product package as received from the server, with snake_case keys mapped through SerializedName.
 * Asset URLs, comment, subtitle and title are typed Any?, so callers must check or cast them
 * before use.
 */
package com.welneria.app.network

import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.billing.models.ProductType

data class Package(
    @SerializedName("android_asset_url") val androidAssetUrl: Any?,
    val comment: Any?,
    val description: String,
    val details: String,
    val id: Int,
    @SerializedName("ios_asset_url") val iosAssetUrl: Any?,
    val method: String,
    val param: Boolean,
    val price: Double,
    val qty: Int,
    @SerializedName("receipt_template") val receiptTemplate: Int,
    @SerializedName("sub_title") val subTitle: Any?,
    val title: Any?,
    val type: ProductType?,
    @SerializedName("web_asset_url") val webAssetUrl: Any?
)
