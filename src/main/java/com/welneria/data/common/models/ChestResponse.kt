/*
 * Pairs nullable chest attributes and member chest state as Gson reads them; Parcelable so a whole
 * chest can pass between components.
 */
package com.welneria.data.common.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChestResponse(
    @SerializedName("chest_attributes") val chestAttributes: ChestAttributesResponse? = null,
    @SerializedName("member_chest") val memberChest: MemberChestResponse? = null
) : Parcelable
