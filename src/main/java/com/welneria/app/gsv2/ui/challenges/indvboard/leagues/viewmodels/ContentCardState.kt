/*
 * Holds the fields of one content card for the leagues screen and implements Parcelable by hand.
 * writeToParcel writes the five strings in declaration order, and the Parcel constructor reads
 * them back in the same order, so the two must change together.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels

import android.os.Parcel
import android.os.Parcelable

data class ContentCardState(
    val id: String,
    val url: String?,
    val imageUrl: String?,
    val title: String,
    val description: String

): Parcelable {
    /**
     * id, title and description are read with !!, so a parcel with null in those slots throws; url
     * and imageUrl may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(url)
            writeString(imageUrl)
            writeString(title)
            writeString(description)
        }
    }

    /**
     * CREATOR is the companion that Android looks up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ContentCardState> {
        override fun createFromParcel(parcel: Parcel): ContentCardState {
            return ContentCardState(parcel)
        }

        override fun newArray(size: Int): Array<ContentCardState?> {
            return arrayOfNulls(size)
        }
    }
}
