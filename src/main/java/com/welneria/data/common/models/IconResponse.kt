/*
 * Holds an icon's png_url and svg_url from JSON, both null by default; Parcelable so
 * CountryResponse can hold it.
 */
package com.welneria.data.common.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class IconResponse(
    @SerializedName("png_url") val pngUrl: String? = null,
    @SerializedName("svg_url") val svgUrl: String? = null
): Parcelable
