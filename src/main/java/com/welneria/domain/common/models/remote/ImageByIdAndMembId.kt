/*
 * Identifies an image by image id and member id, and parcels the two strings in that order. Entry
 * embeds it inline by calling writeToParcel and CREATOR.createFromParcel directly, and the casts
 * on read throw if either string is null.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

data class ImageByIdAndMembId(
    val imageId: String,
    val memberId: String

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageId)
        parcel.writeString(memberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageByIdAndMembId> {
        override fun createFromParcel(parcel: Parcel): ImageByIdAndMembId {
            return ImageByIdAndMembId(parcel.readString() as String, parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<ImageByIdAndMembId?> {
            return arrayOfNulls(size)
        }
    }
}
