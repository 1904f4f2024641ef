/*
 * Represents a photo held on the server as an upload candidate, with member id, vote count,
 * optional permission, suggestion flag and labels. The member id together with the photo id builds
 * the image URL through GuruUtil. It is parcelled field by field in a fixed order, and Creator
 * reads the fields back in that order. The optional label-position list uses the same flag, count
 * and entries layout as the device photo.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.photo.models.ImagePermission

class GSPhoto(
    override val id: String,
    override var isSelected: Boolean,
    override var itemPosRelateToLabel: ArrayList<ItemPositionRelatedToLabel>?,
    @SerializedName("member_id") val memId: String,
    val votes: Int,
    val permission: ImagePermission?,
    var isSuggested: Boolean,
    val labels: List<String>,
    ): UploadPhoto(id, isSelected, itemPosRelateToLabel) {

    /**
     * This field is not parcelled, so it comes back false after a parcel round trip.
     */
    var preSelected = false

    /**
     * Only null versus non-null matters here: getUrl() requests 200, and any given size, even 50,
     * requests 800.
     */
    override fun getUrl(size: Int?): String = GuruUtil.getImageUrl(memId, id, if (size == null) 200 else 800, true)

    override fun toString(): String {
        return "GSPhoto(Id = $id, isSelected = $isSelected, memId = $memId, isSuggested = $isSuggested)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isSelected) 1 else 0)
        if (itemPosRelateToLabel != null) {
            parcel.writeInt(1)
            parcel.writeInt(itemPosRelateToLabel!!.size)
            itemPosRelateToLabel!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(memId)
        parcel.writeInt(votes)
        // writeParcelable also records a null permission, which readParcelable below turns back
        // into null using this class's loader.
        parcel.writeParcelable(permission, flags)
        parcel.writeInt(if (isSuggested) 1 else 0)
        // Read back with createStringArrayList. The non-null assertion holds because labels is
        // non-null when it is written.
        parcel.writeStringList(labels)
    }

    class Creator : Parcelable.Creator<GSPhoto> {
        override fun createFromParcel(parcel: Parcel)= GSPhoto(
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
                memId = parcel.readString()!!,
                votes = parcel.readInt(),
                permission = parcel.readParcelable(GSPhoto::class.java.classLoader),
                isSuggested = parcel.readInt() != 0,
                labels = parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<GSPhoto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GSPhoto> = Creator()
    }
}
