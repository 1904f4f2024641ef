/*
 * Holds the team-screen payload that Gson fills from JSON keys such as match_id, my_item and
 * my_team, and carries it through an Android Parcel. The Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must walk the fields in exactly the same order. The
 * CREATOR companion hands each read to that constructor. myItem returns my_item, falls back to
 * my_team, and throws NullPointerException when both are absent.
 */
package com.welneria.app.gsv2.ui.teams.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.data.features.board.json.BoardConfigResponse
import com.welneria.data.features.board.json.FeatureMessageResponse
import com.welneria.data.features.challenges.models.OpenChallengeResponse

class TeamData(
    var teams: ArrayList<Team>?,
    val challenges: List<OpenChallengeResponse>? = null,
    @SerializedName("match_id") val matchId: Int,
    val matches: List<Match>?,
    @SerializedName("can_join") var canJoinMatch: Boolean?,
    val buckets: Buckets,
    @SerializedName("config") val boardConfig: BoardConfigResponse?,
    @SerializedName("feature_messages") val popupMessages: List<FeatureMessageResponse>?,
    @SerializedName("my_item") private val mItem: Team?,
    @SerializedName("my_team") private val mTeam: Team?
) : Parcelable {
    // Falls back to the team when no item is set.
    fun myItem() = mItem ?: mTeam!!

    // Nullable values are preceded by a 0/1 presence marker, lists also by their size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Team>(size).apply { repeat(size) { add(Team.CREATOR.createFromParcel(parcel)) } }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<OpenChallengeResponse>(size).apply {
                // Each element was written with writeParcelable, which records its class name, so
                // readParcelable needs a class loader to rebuild it. The !! holds because
                // writeToParcel only writes elements of a non-null list type.
                repeat(size) { add(parcel.readParcelable<OpenChallengeResponse>(TeamData::class.java.classLoader)!!) }
            }
        },
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Match>(size).apply { repeat(size) { add(Match.CREATOR.createFromParcel(parcel)) } }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcelableCreator<Buckets>().createFromParcel(parcel),
        parcel.readValue(TeamData::class.java.classLoader) as BoardConfigResponse?,
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<FeatureMessageResponse>(size).apply {
                // Feature messages are read the same way as the challenges list.
                repeat(size) { add(parcel.readParcelable<FeatureMessageResponse>(TeamData::class.java.classLoader)!!) }
            }
        },
        if (parcel.readInt() == 0) null else Team.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Team.CREATOR.createFromParcel(parcel),
    ) {
    }

    /**
     * Example: if teams holds two entries, this writes 1, then 2, then both Team records. If teams
     * is null, it writes just 0, and the reader skips straight to challenges.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The var property is copied into a local so Kotlin can smart-cast it to non-null, which
        // it cannot do for the property itself.
        val teams = teams
        if (teams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(teams.size)
            for (team in teams) {
                team.writeToParcel(parcel, flags)
            }
        }
        if (challenges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(challenges.size)
            for (challenge in challenges) {
                parcel.writeParcelable(challenge, flags)
            }
        }
        // matchId is a plain Int, so it is written with no presence marker.
        parcel.writeInt(matchId)
        if (matches == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(matches.size)
            for (match in matches) {
                match.writeToParcel(parcel, flags)
            }
        }
        // This is a local copy for the smart cast, as with teams. After the marker, true is stored
        // as 1 and false as 0.
        val canJoinMatch = canJoinMatch
        if (canJoinMatch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canJoinMatch) 1 else 0)
        }
        // buckets is non-null, so it is written without a marker in Buckets' own layout. The
        // reader rebuilds it through parcelableCreator.
        buckets.writeToParcel(parcel, flags)
        // writeValue tags the value's type and handles null itself. So boardConfig needs no
        // presence marker and is read back with readValue and a cast.
        parcel.writeValue(boardConfig)
        if (popupMessages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popupMessages.size)
            for (popupMessage in popupMessages) {
                parcel.writeParcelable(popupMessage, flags)
            }
        }
        // mItem and mTeam are written last, each with its own marker, so myItem can still choose
        // between them after unparceling.
        if (mItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mItem.writeToParcel(parcel, flags)
        }
        if (mTeam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mTeam.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This satisfies the Parcelable contract. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<TeamData> {
        override fun createFromParcel(parcel: Parcel): TeamData {
            return TeamData(parcel)
        }

        override fun newArray(size: Int): Array<TeamData?> {
            return arrayOfNulls(size)
        }
    }
}
