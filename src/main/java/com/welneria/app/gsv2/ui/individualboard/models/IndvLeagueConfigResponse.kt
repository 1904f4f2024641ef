/*
 * Holds league configuration and a rules string parsed from JSON, and lets Android pass them
 * between components through a Parcel.
 */
package com.welneria.app.gsv2.ui.individualboard.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class IndvLeagueConfigResponse(
    @SerializedName("leagues")
    val leagueConfigInfo: LeagueConfigData,
    @SerializedName("rules")
    val leagueConfigRules: String
) : BaseResponse(), Parcelable {

    /**
     * The league data goes in first and the rules second; createFromParcel must read them in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        leagueConfigInfo.writeToParcel(parcel, 0)
        parcel.writeString(leagueConfigRules)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndvLeagueConfigResponse> {
        /**
         * Reads LeagueConfigData before the rules string, and throws if that string comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): IndvLeagueConfigResponse {
            return IndvLeagueConfigResponse(
                LeagueConfigData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IndvLeagueConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

}
