/*
 * Carries a status code and a list of chat messages through a Parcel. The writer emits the status,
 * then the message count, then each message's own record back to back. Creator reads the status
 * and count, then calls TeamChatMessage.CREATOR that many times.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.welneria.data.common.models.BaseResponse
import java.util.ArrayList

data class TeamChatResponse(
    val status: Int,
    var chatMessages: List<TeamChatMessage>
) : BaseResponse(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.status)
        dest.writeInt(this.chatMessages.size)

        // Messages are written inline with no class name or null flag, so every element must be
        // non-null, and the reader must know the type.
        for (message in this.chatMessages) {
            message.writeToParcel(dest, 0)
        }
    }

    class Creator : Parcelable.Creator<TeamChatResponse> {
        override fun createFromParcel(source: Parcel): TeamChatResponse {
            val status = source.readInt()
            val size = source.readInt()
            val chatMessages = ArrayList<TeamChatMessage>(size)
            for (i in 0 until size) {
                chatMessages.add(TeamChatMessage.CREATOR.createFromParcel(source))
            }

            return TeamChatResponse(
                status, chatMessages
            )
        }

        override fun newArray(size: Int): Array<TeamChatResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamChatResponse> = Creator()
    }
}
