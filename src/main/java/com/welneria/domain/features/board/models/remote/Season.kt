/*
 * Parcels a season whose fields are all non-null, in a fixed order that createFromParcel reads
 * back the same way. The status goes over as its enum name and is restored with
 * MatchStatus.valueOf, which throws if no constant has that name.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.MatchStatus

data class Season(
    val id: Int,
    val status: MatchStatus,
    val name: String,
    val closeDate: Long,
    val startDate: Long
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Season> {
            override fun createFromParcel(parcel: Parcel) = Season(
                parcel.readInt(),
                MatchStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<Season?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(status.name)
        dest.writeString(name)
        // The close date is written before the start date, and the reader passes the two Longs to
        // the constructor in that same order.
        dest.writeLong(closeDate)
        dest.writeLong(startDate)
    }
}
