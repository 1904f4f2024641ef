/*
 * One message button holding nullable type and text, parcelable so it can travel in a Bundle or
 * Intent.
 */
package com.welneria.data.features.board.json

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MessageButtonResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("text")
    val text: String?
) : Parcelable
