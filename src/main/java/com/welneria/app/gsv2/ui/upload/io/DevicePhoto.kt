package com.welneria.app.gsv2.ui.upload.io

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.welneria.domain.features.upload.models.DeviceUploadPhoto

class DevicePhoto(
    override val id: String,
    override var isSelected: Boolean,
    override var itemPosRelateToLabel: ArrayList<ItemPositionRelatedToLabel>?,
    val uri: String,
    val albumName: String,
): UploadPhoto(id, isSelected, itemPosRelateToLabel) {

    /**
     * The size argument is ignored. Uri.encode with "/" allowed keeps path separators but escapes
     * other characters, so "/a b.jpg" becomes "file:/a%20b.jpg".
     */
    override fun getUrl(size: Int?) = "file:${Uri.encode(uri, "/")}"

    override fun toString(): String {
        return "DevicePhoto(Id = $id, isSelected = $isSelected, uri = $uri, albumName = $albumName)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isSelected) 1 else 0)
        // The list is written as a flag: 1 is followed by the count and each entry, and 0 stands
        // for null. This keeps null apart from an empty list on the reading side.
        if (itemPosRelateToLabel != null) {
            parcel.writeInt(1)
            parcel.writeInt(itemPosRelateToLabel!!.size)
            itemPosRelateToLabel!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(uri)
        parcel.writeString(albumName)
    }

    class Creator : Parcelable.Creator<DevicePhoto> {
        override fun createFromParcel(parcel: Parcel): DevicePhoto {
            // Arguments are evaluated in order, so the reads consume the parcel in exactly the
            // order writeToParcel wrote it.
            return DevicePhoto(
                id = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                itemPosRelateToLabel =
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val arr = ArrayList<ItemPositionRelatedToLabel>(size)
                    for (i in 0 until size) {
                        arr += ItemPositionRelatedToLabel.CREATOR.createFromParcel(parcel)
                    }
                    arr
                } else {
                    null
                },
                uri = parcel.readString()!!,
                albumName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DevicePhoto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevicePhoto> = Creator()

        /**
         * Carries the raw uri; item positions are not carried over.
         */
        fun DevicePhoto.toDomain(): DeviceUploadPhoto = DeviceUploadPhoto(id, isSelected, null, uri, albumName)
    }
}
