/*
 * Holds a league record that Gson fills from JSON and that can pass between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and the secondary constructor
 * reads them back in that same order, so the two must be changed together. Enums travel as their
 * constant names, and the nested Rank and Chest write themselves through their own writeToParcel.
 */
package com.welneria.app.gsv2.ui.common.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import com.welneria.app.gsv2.ui.teams.enums.BucketsSubStates
import com.welneria.app.gsv2.ui.teams.enums.LeaguesStates
import com.welneria.app.gsv2.ui.teams.models.Chest
import com.welneria.domain.features.board.models.remote.Rank

/**
 * The SerializedName keys map major_league_id to a LeaguesStates value and internal_name to a
 * BucketsSubStates value, so those JSON values must be ones Gson can turn into the enum constants.
 */
data class League(
    val id: Int?,
    val name: String?,
    @SerializedName("major_league_id") val leagueState: LeaguesStates?,
    @SerializedName("sub_name") val bucketSubName: String?,
    @SerializedName("internal_name") val bucketSubState: BucketsSubStates?,
    @SerializedName("badge_url") val badgeUrl: String?,
    val rank: Rank?,
    val chest: Chest?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) LeaguesStates.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) BucketsSubStates.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) Rank.CREATOR.createFromParcel(parcel) as Rank else null,
        if (parcel.readInt() != 0) parcelableCreator<Chest>().createFromParcel(parcel) else null
    ) {
    }

    /**
     * Writes in the order id, name, leagueState, bucketSubName, bucketSubState, badgeUrl, rank,
     * chest. For example, a null id writes only 0, while an id of 5 writes 1 and then 5. The three
     * plain strings get no flag because Parcel's writeString and readString carry null themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        if (leagueState != null) {
            parcel.writeInt(1)
            // The constant's name is stored and read back with valueOf, which throws if the name
            // no longer matches a constant.
            parcel.writeString(leagueState.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(bucketSubName)
        if (bucketSubState != null) {
            parcel.writeInt(1)
            parcel.writeString(bucketSubState.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(badgeUrl)
        if (rank != null) {
            parcel.writeInt(1)
            // The Rank's own data follows in line, and the constructor reads it with Rank.CREATOR
            // at this same position.
            rank.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (chest != null) {
            parcel.writeInt(1)
            chest.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a Creator named CREATOR when rebuilding a League, and newArray returns an
     * array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<League> {
        override fun createFromParcel(parcel: Parcel): League {
            return League(parcel)
        }

        override fun newArray(size: Int): Array<League?> {
            return arrayOfNulls(size)
        }
    }


}
