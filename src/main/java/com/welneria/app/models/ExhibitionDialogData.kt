/*
 * Holds a dialog's title, text, optional small image and package id, filled from JSON via the Gson
 * field names, and passes it between Android components as a Parcelable whose write and read
 * orders must match.
 */
package com.welneria.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.photo.models.Photo

data class ExhibitionDialogData(
    var title: String? = null,
    var text: String? = null,
    @SerializedName("small_image")
    var image: Photo? = null,
    @SerializedName("package_id")
    var packageId: Int
) : Parcelable {
    class Creator : Parcelable.Creator<ExhibitionDialogData> {
        override fun createFromParcel(parcel: Parcel): ExhibitionDialogData {
            // Fields are read in the exact order writeToParcel wrote them; reordering either side
            // shifts every value into the wrong field.
            return ExhibitionDialogData(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ExhibitionDialogData::class.java.classLoader),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ExhibitionDialogData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeParcelable(image, flags)
        parcel.writeInt(packageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExhibitionDialogData> = Creator()
    }
}
