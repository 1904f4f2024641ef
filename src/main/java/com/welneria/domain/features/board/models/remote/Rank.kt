/*
 * Parcels a ranking entry whose Int fields and status may each be null. Position, rank and status
 * each carry an int flag, 0 for null and 1 for present, before the value, while score relies on
 * writeString's own null handling.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.features.teams.models.remote.ProgressionState

data class Rank(
    val position: Int?,
    val score: String?,
    val rank: Int?,
    val status: ProgressionState?
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Rank> {
            override fun createFromParcel(parcel: Parcel) = Rank(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProgressionState.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<Rank?>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, position 3 writes 1 and then 3, while a null position writes only 0.
        if (position == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(position)
        }
        dest.writeString(score)
        if (rank == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(rank)
        }
        if (status == null) dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeString(status.name)
        }
    }
}
