/*
 * Holds one content card's id, links, title and description, and implements Parcelable by hand so
 * the card can be written to and rebuilt from a Parcel.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels

import android.os.Parcel
import android.os.Parcelable

data class ContentCardState(val id: String, val url: String?, val imageUrl: String?,
                            val title: String, val description: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Fields are written in declaration order, and createFromParcel reads them back in that
        // same order, so reordering either side mixes up the values.
        with(parcel) {
            writeString(id)
            writeString(url)
            writeString(imageUrl)
            writeString(title)
            writeString(description)
        }
    }

    companion object CREATOR :
        Parcelable.Creator<ContentCardState> {
        /**
         * A null id, title or description fails requireNotNull with IllegalArgumentException,
         * while url and imageUrl may be null.
         */
        override fun createFromParcel(parcel: Parcel): ContentCardState {
            return ContentCardState(
                requireNotNull(parcel.readString()),
                parcel.readString(),
                parcel.readString(),
                requireNotNull(parcel.readString()),
                requireNotNull(parcel.readString())
            )
        }

        override fun newArray(size: Int): Array<ContentCardState?> {
            return arrayOfNulls(size)
        }
    }

}
