/*
 * Pairs a chat id with a TeamMessage and moves both through a Parcel, chat id first.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TeamJoinChat(@SerializedName("chatID") val chatId: String,
    val message: TeamMessage
): Parcelable {
    /**
     * Both fields are non-null, so no presence markers are used, and readString()!! throws if the
     * chat id reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        TeamMessage.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * The message is written inline rather than through writeParcelable, so the reader calls
     * TeamMessage.CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatId)
        message.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamJoinChat> {
        override fun createFromParcel(parcel: Parcel): TeamJoinChat {
            return TeamJoinChat(parcel)
        }

        override fun newArray(size: Int): Array<TeamJoinChat?> {
            return arrayOfNulls(size)
        }
    }
}
