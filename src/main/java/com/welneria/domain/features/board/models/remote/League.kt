/*
 * Parcels a league record of eight optional fields. Nullable Strings go straight through
 * writeString. The nullable Int, both enums and both nested Parcelables each get a 0/1 presence
 * marker before their value. The constructor reads the fields in this same order, so adding or
 * moving a field means changing both methods together.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.common.models.remote.ChestAttributes
import com.welneria.domain.features.teams.models.remote.BucketsSubStates
import com.welneria.domain.features.teams.models.remote.LeaguesStates

data class League(
    val id: Int?,
    val name: String?,
    val leagueState: LeaguesStates?,
    val bucketSubName: String?,
    val bucketSubState: BucketsSubStates?,
    val badgeUrl: String?,
    val rank: Rank?,
    val chest: ChestAttributes?):Parcelable{

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) LeaguesStates.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) BucketsSubStates.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) Rank.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ChestAttributes.CREATOR.createFromParcel(parcel) else null,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A parcel Int cannot hold null, so id is written as marker 1 followed by the value, or as
        // a lone 0. For example, id 7 gives 1, 7, and a null id gives 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        // Enums travel by name. On read, valueOf throws if the stored name matches no constant of
        // the current enum.
        if (leagueState != null) {
            parcel.writeInt(1)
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
            rank.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // A size mismatch inside Rank or ChestAttributes would shift every value read after it,
        // including the season field of an enclosing BoardConfig.
        if (chest != null) {
            parcel.writeInt(1)
            chest.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<League> {
        override fun createFromParcel(parcel: Parcel): League {
            return League(parcel)
        }

        override fun newArray(size: Int): Array<League?> {
            return arrayOfNulls(size)
        }
    }
}
