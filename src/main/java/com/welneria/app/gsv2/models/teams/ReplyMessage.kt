/*
 * Wraps a reply's text, mapped from the JSON "text" key.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReplyMessage(
    @SerializedName("text") val text: String
):Parcelable
