/*
 * Pairs a chat id with a TeamMessage and parcels them as the id string followed by the message's
 * own record, and Creator reads them back in that order.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TeamJoinChat
(
    @SerializedName("chatID") val chatId: String,
    val message: TeamMessage
) : Parcelable
{
    class Creator : Parcelable.Creator<TeamJoinChat> {
        override fun createFromParcel(parcel: Parcel) : TeamJoinChat =
            TeamJoinChat(
                parcel.readString()!!,
                TeamMessage.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) : Array<TeamJoinChat?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamJoinChat> = Creator()
    }

    override fun describeContents() : Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(chatId)
        // The message record is written without a presence flag, matching the unconditional
        // TeamMessage.CREATOR read in Creator.
        message.writeToParcel(parcel, 0)
    }
}
