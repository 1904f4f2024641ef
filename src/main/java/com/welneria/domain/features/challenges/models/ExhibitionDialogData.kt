/*
 * Holds mutable title and text strings, an optional photo and a package id for a dialog. These
 * move through a Parcel in a fixed order: title, text, image, packageId.
 */
package com.welneria.domain.features.challenges.models

import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.features.photo.models.Photo

/**
 * packageId has no default, so it must always be passed, even when the other fields are left null.
 */
data class ExhibitionDialogData(
    var title: String? = null,
    var text: String? = null,
    var image: Photo? = null,
    var packageId : Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ExhibitionDialogData::class.java.classLoader),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeParcelable(image, flags)
        // The int goes last. Reordering these writes without changing the constructor would
        // misread every field that follows.
        parcel.writeInt(packageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExhibitionDialogData> {
        override fun createFromParcel(parcel: Parcel): ExhibitionDialogData {
            return ExhibitionDialogData(parcel)
        }

        override fun newArray(size: Int): Array<ExhibitionDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
