/*
 * FtueDialogs groups the eight Ftue dialogs of the teams screens. Gson maps JSON keys such as
 * "leaderboard" and "leagues" to differently named properties. The whole set is parceled as eight
 * Ftue records laid end to end with no separators.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FtueDialogs(
    val join: Ftue,
    @SerializedName("my_team")
    val myTeam: Ftue,
    @SerializedName("team_leader")
    val teamLeader: Ftue,
    @SerializedName("available_match")
    val availableMatch: Ftue,
    @SerializedName("active_match_1")
    val activeMatchFirst: Ftue,
    @SerializedName("active_match_2")
    val activeMatchSecond: Ftue,
    @SerializedName("leaderboard")
    val teamsBoard: Ftue,
    @SerializedName("leagues")
    val teamsBoardLeagues: Ftue
) : Parcelable {
    /**
     * Arguments are positional, so the n-th read fills the n-th parameter, from join first to
     * teamsBoardLeagues last. Each Ftue takes four strings, so the parcel holds 32 strings in a
     * row.
     */
    constructor(parcel: Parcel) : this(
        Ftue.CREATOR.createFromParcel(parcel),
        Ftue.CREATOR.createFromParcel(parcel),
        Ftue.CREATOR.createFromParcel(parcel),
        Ftue.CREATOR.createFromParcel(parcel),
        Ftue.CREATOR.createFromParcel(parcel),
        Ftue.CREATOR.createFromParcel(parcel),
        Ftue.CREATOR.createFromParcel(parcel),
        Ftue.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the constructor's. Swapping two lines here would silently swap those
     * dialogs' content on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        join.writeToParcel(parcel, flags)
        myTeam.writeToParcel(parcel, flags)
        teamLeader.writeToParcel(parcel, flags)
        availableMatch.writeToParcel(parcel, flags)
        activeMatchFirst.writeToParcel(parcel, flags)
        activeMatchSecond.writeToParcel(parcel, flags)
        teamsBoard.writeToParcel(parcel, flags)
        teamsBoardLeagues.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<FtueDialogs> {
        override fun createFromParcel(parcel: Parcel): FtueDialogs {
            return FtueDialogs(parcel)
        }

        override fun newArray(size: Int): Array<FtueDialogs?> {
            return arrayOfNulls(size)
        }
    }
}
