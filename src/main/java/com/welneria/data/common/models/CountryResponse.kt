/*
 * Holds a country parsed from JSON, with every field nullable and null by default; Parcelize makes
 * it Parcelable.
 */
package com.welneria.data.common.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryResponse(
    val code: String? = null,
    @SerializedName("icon") val iconResponse: IconResponse? = null,
    val name: String? = null
): Parcelable
