/*
 * Holds one battle theme's settings and lets Android pass it between components as a Parcelable,
 * sharing its id with the Battle base class. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. The image is written inline through its own writeToParcel and
 * read back through its CREATOR.
 */
package com.welneria.domain.features.battles.models.remote

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.common.models.remote.ImageByIdAndMembId

data class BattlesTheme(override val id: Long,
                        val imageByIdAndMembId: ImageByIdAndMembId,
                        val title: String,
                        val duration: Int,
                        val welcomeMessage: String,
                        val maxParticipants: Int,
                        val maxPhotosToSubmit: Int) : Battle(id), Parcelable
{
    // Any change to the read order here must be mirrored in writeToParcel, or every later field is
    // read from the wrong position.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        ImageByIdAndMembId.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt())

    companion object CREATOR : Parcelable.Creator<BattlesTheme>
    {
        override fun createFromParcel(parcel: Parcel): BattlesTheme
        {
            return BattlesTheme(parcel)
        }

        override fun newArray(size: Int): Array<BattlesTheme?>
        {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeLong(id)
        // The image is written with no null marker, so the reader always expects one here.
        imageByIdAndMembId.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(duration)
        parcel.writeString(welcomeMessage)
        parcel.writeInt(maxParticipants)
        parcel.writeInt(maxPhotosToSubmit)
    }

    override fun describeContents(): Int
    {
        return 0
    }

}
