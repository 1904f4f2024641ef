/*
 * Wraps the optional ChatSettings returned for a team and sends it through a Parcel, with a 0/1
 * presence flag written ahead of the settings themselves.
 */
package com.welneria.app.gsv2.ui.teams.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class TeamSettingsResponse(
    @SerializedName("chat_settings")
    val chatSettings: ChatSettings?
) : BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamSettingsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<TeamSettingsResponse> {
        override fun createFromParcel(parcel: Parcel): TeamSettingsResponse {
            return TeamSettingsResponse(
                if (parcel.readInt() == 0) null else parcelableCreator<ChatSettings>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TeamSettingsResponse>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Writing only a 0 for null keeps the reader from consuming any settings fields.
            if (chatSettings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                chatSettings.writeToParcel(parcel, flags)
            }
        }
    }
}
