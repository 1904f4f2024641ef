/*
 * Country carries one nullable icon for a single-choice list and stores it in a Parcel as a nested
 * parcelable.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.welneria.data.common.models.IconResponse

data class Country(
    val icon: IconResponse?
) : SingleChoiceBase() {
    /**
     * Reads the icon back with Country's class loader; a null written by writeParcelable comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Country::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(icon, flags)
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
