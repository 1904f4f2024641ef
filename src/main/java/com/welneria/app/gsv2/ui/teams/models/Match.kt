/*
 * Holds a match's id, tutorial text, open challenges and teams, and writes them to a Parcel field
 * by field. Three of the four fields carry a presence marker, while the description relies on
 * Parcel's own null handling for strings. Challenges go through writeParcelable and readParcelable
 * with this class's loader, while teams use Team's writeToParcel and CREATOR directly. The
 * constructor and writeToParcel must keep the same field order.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.data.common.models.BaseResponse
import com.welneria.data.features.challenges.models.OpenChallengeResponse

data class Match(
    @SerializedName("match_id")
    val matchId: Int?,
    @SerializedName("tutorial")
    val matchDescription: String?,
    val challenges: List<OpenChallengeResponse>?,
    val teams: List<Team>?
) : BaseResponse(), Parcelable {
    // Nullable values are preceded by a marker int: 0 = null, 1 = present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<OpenChallengeResponse>(size).apply {
                // For a list of 2 challenges the stream holds 1, 2 and then two parcelables, while
                // a null list holds just 0.
                repeat(size) {
                    add(parcel.readParcelable<OpenChallengeResponse>(Match::class.java.classLoader)!!)
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Team>(size).apply {
                repeat(size) { add(Team.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (matchId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(matchId)
        }
        parcel.writeString(matchDescription)
        if (challenges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes after the marker, matching the nested readInt in the constructor.
            parcel.writeInt(challenges.size)
            for (challenge in challenges) {
                parcel.writeParcelable(challenge, flags)
            }
        }
        if (teams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(teams.size)
            for (team in teams) {
                team.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Match> {
        override fun createFromParcel(parcel: Parcel): Match {
            return Match(parcel)
        }

        override fun newArray(size: Int): Array<Match?> {
            return arrayOfNulls(size)
        }
    }
}
