/*
 * Nullable chest attributes from Gson; the ChestResponse mapping builds an all-null instance when
 * attributes are missing. Parcelize writes only the constructor properties, not inherited status
 * fields.
 */
package com.welneria.data.common.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChestAttributesResponse(
    @SerializedName("chest_id") val chestId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("icon") val imgUrl: String? = null,
    @SerializedName("animation") val animation: String? = null
) : BaseResponse(), Parcelable
