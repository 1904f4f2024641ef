/*
 * Flattens a league member into a Parcel and reads it back field by field in one fixed order.
 * Nullable strings go through writeString and readString, which carry null themselves, while the
 * nullable level, country and league each get an int flag of 0 or 1 ahead of their value. The
 * class is open, but CREATOR always builds a plain LeagueMember.
 */
package com.welneria.domain.features.board.models.remote

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.common.models.remote.Country

open class LeagueMember(
    val id: String?,
    val name: String?,
    val userName: String?,
    val level: Int?,
    val levelName: String?,
    val avatar: String?,
    val country: Country?,
    val league: League?
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LeagueMember> {
            override fun createFromParcel(parcel: Parcel) = LeagueMember(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else League.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<LeagueMember?>(size)
        }
    }
    
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(userName)
        // Null and zero stay distinct: null writes only the flag 0, while level 0 writes the flag
        // 1 and then 0.
        if (level == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(level)
        }
        dest.writeString(levelName)
        dest.writeString(avatar)
        if (country == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            country.writeToParcel(dest, flags)
        }
        if (league == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            league.writeToParcel(dest, flags)
        }
    }
}
