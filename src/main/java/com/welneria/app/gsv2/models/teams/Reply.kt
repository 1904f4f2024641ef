/*
 * Reply model that Gson builds from a team reply's JSON. It links a reply to its members, message
 * text and optional media.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Reply(@SerializedName("id") val id: String,
                 @SerializedName("dateTime") val dateTime: Long,
                 @SerializedName("members") val members: List<Member>?,
                 @SerializedName("message") val replyMessage: ReplyMessage,
                 @SerializedName("media") val media: Media?,
                 var textColor :String=""
    ) : Parcelable
