/*
 * Holds the title, text, small image and package id for an exhibition dialog, filled by Gson and
 * passed between components as a Parcelable. The title and text have no @SerializedName, so Gson
 * matches them by their field names.
 */
package com.welneria.data.features.challenges.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.photo.models.Photo

data class ExhibitionDialogDataResponse(
    var title: String? = null,
    var text: String? = null,

    @SerializedName("small_image")
    var image: Photo? = null,

    @SerializedName("package_id")
    var packageId: Int
) : Parcelable {
    /**
     * Reads title, text, image and then packageId, which must stay in step with writeToParcel. The
     * image is rebuilt using this class's class loader, which readParcelable needs to find the
     * creator for Photo.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ExhibitionDialogDataResponse::class.java.classLoader),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        // When the image is null, a null marker is written, so readParcelable returns null for it
        // on the other side.
        parcel.writeParcelable(image, flags)
        parcel.writeInt(packageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExhibitionDialogDataResponse> {
        override fun createFromParcel(parcel: Parcel): ExhibitionDialogDataResponse {
            return ExhibitionDialogDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExhibitionDialogDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
