/*
 * Pairs a type string with a text string and parcels both as strings, type first, for CREATOR to
 * read back in that order.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

data class MemberSuggestedFilterOption(
    val type: String,
    val text: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type)
            writeString(text)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberSuggestedFilterOption> {
            override fun createFromParcel(parcel: Parcel): MemberSuggestedFilterOption {
                // Reads type and then text, matching writeToParcel. Both properties are non-null,
                // so a null string for either becomes empty.
                return parcel.run { MemberSuggestedFilterOption(readString().orEmpty(), readString().orEmpty()) }
            }

            override fun newArray(size: Int): Array<MemberSuggestedFilterOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
