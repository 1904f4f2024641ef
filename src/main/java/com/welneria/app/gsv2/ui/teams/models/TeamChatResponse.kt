/*
 * Holds a status code and a list of chat messages, and parcels them as the status, then the
 * message count, then each message in TeamChatMessage's own layout.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.data.common.models.BaseResponse

data class TeamChatResponse(val status: Int, var chatMessages: List<TeamChatMessage>) : BaseResponse(),
  Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(status)
    parcel.writeInt(chatMessages.size)
    chatMessages.forEach {
      it.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TeamChatResponse> = Creator()
  }

  class Creator : Parcelable.Creator<TeamChatResponse> {
    override fun createFromParcel(parcel: Parcel): TeamChatResponse {
      return TeamChatResponse(
          parcel.readInt(),
          chatMessages = mutableListOf<TeamChatMessage>().apply {
            // Constructor arguments are evaluated in order, so the status is read first and this
            // readInt gets the count, which repeat evaluates once.
            repeat(parcel.readInt()) {
              add(TeamChatMessage.CREATOR.createFromParcel(parcel))
            }
          }
      )
    }

    override fun newArray(size: Int): Array<TeamChatResponse?> {
      return arrayOfNulls(size)
    }
  }
}
