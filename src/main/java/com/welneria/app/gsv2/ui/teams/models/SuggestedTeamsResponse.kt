/*
 * Wraps an optional list of Team objects and copies it through an Android Parcel. writeToParcel
 * emits a presence int, the size and then each team's own parcel form. CREATOR reads the same
 * sequence back and rebuilds every team with Team.CREATOR.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse

data class SuggestedTeamsResponse(@SerializedName("teams") val teams: List<Team>?) : BaseResponse(),
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as a presence flag, then its size and its items
        val teams = this.teams
        // Null is a lone 0, while an empty list is 1 then 0, so null and empty stay different
        // after reading.
        if (teams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(teams.size)
            for (team in teams) {
                // Team writes one int and its parcel constructor reads one, so each item takes the
                // same space on both sides and the next read starts at the next item.
                team.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedTeamsResponse> {
            override fun createFromParcel(parcel: Parcel): SuggestedTeamsResponse {
                var teams: ArrayList<Team>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    teams = ArrayList(size)
                    for (i in 0 until size) {
                        teams.add(Team.CREATOR.createFromParcel(parcel))
                    }
                }
                return SuggestedTeamsResponse(teams)
            }

            override fun newArray(size: Int): Array<SuggestedTeamsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
