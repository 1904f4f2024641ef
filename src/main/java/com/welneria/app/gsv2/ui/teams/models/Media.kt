/*
 * Wraps an optional list of MediaImage, read from the JSON key images, and writes it to a Parcel
 * as a presence marker (0 for null, 1 otherwise), then the count, then each image's own encoding.
 * The Parcel constructor reads in that order, so null and empty lists stay distinct: null writes
 * only 0, while empty writes 1 and then 0.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Media (
    @SerializedName("images")
    val list: List<MediaImage>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<MediaImage>(size).apply {
                repeat(size) { add(MediaImage.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (image in list) {
                image.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}
