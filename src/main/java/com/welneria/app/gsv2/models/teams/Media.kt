/*
 * Parcelable, nullable list of MediaImage entries from the images JSON field. The parcel holds a
 * null flag, then the count, then each image's fields in order. createFromParcel walks this layout
 * in the same order, delegating each entry to MediaImage.
 */
package com.welneria.app.gsv2.models.teams

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Media (
    @SerializedName("images") val list : List<MediaImage>?
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: two images write 1, 2, image, image. A null list writes only 0, and an empty
        // list writes 1, 0.
        if (list != null) {
            dest!!.apply {
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, 0) }
            }
        } else dest!!.writeInt(0)
    }
    companion object CREATOR: Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return when(parcel.readInt()) {
                0 -> Media(null)
                else -> {
                    val list = ArrayList<MediaImage>()
                    parcel.readInt().apply {
                        // Counts down from the stored size to 1, so a count of 0 reads nothing and
                        // yields an empty list, not null.
                        for (i in this downTo 1) list.add(MediaImage.createFromParcel(parcel))
                    }
                    Media(list)
                }
            }
        }
        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }
}
