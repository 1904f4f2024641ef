/*
 * Pairs a country code and name with an optional Icon, and parcels them in the order code, icon,
 * name.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val code: String,
    val icon: Icon?,
    val name: String

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The optional icon is written as a 0/1 flag. When the flag is 1, Icon's own fields
        // follow, and createFromParcel reads them back through Icon.CREATOR.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            // The casts throw if a string read back is null, so code and name only come back when
            // they were written non-null.
            return Country(
                parcel.readString() as String,
                if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
