/*
 * Holds a member's photo as offered for upload selection, with its votes, permission, suggestion
 * flag and labels; when built from JSON, the member id comes from the "member_id" key. It is
 * passed between Android components as a Parcelable: writeToParcel lays the fields out in one
 * fixed order and Creator.createFromParcel reads them back in that same order, so the two must
 * change together. toStockPhoto converts it to the domain StockPhoto type.
 */
package com.welneria.data.features.upload.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.domain.features.onboarding.models.ItemPositionRelatedToLabel
import com.welneria.domain.features.photo.models.ImagePermission
import com.welneria.domain.features.upload.models.StockPhoto
import com.welneria.domain.features.upload.models.UploadPhoto

import view.util.UiUtils2

class GSPhoto(
    override val id: String,
    override var isSelected: Boolean,
    override var itemPosRelateToLabel: ArrayList<ItemPositionRelatedToLabel>?,
    @SerializedName("member_id")
    val memId: String,
    val votes: Int,
    val permission: ImagePermission?,
    var isSuggested: Boolean,
    val labels: List<String>
    ) : UploadPhoto(id, isSelected, itemPosRelateToLabel) {
    override fun getUrl(size: Int?): String {
        // Any requested size selects the large variant; without one the thumbnail is used
        var result =
            UiUtils2.buildPhotoUrl(memId, id, if (size == null) 200 else 800, isTall = true)

        return result
    }

    /**
     * Not written to the parcel, so a copy rebuilt by Creator always starts with this false.
     */
    var preSelected = false

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isSelected) 1 else 0)
        // A null list is written as a lone 0; otherwise 1, the element count, then each element,
        // so the reader can tell null from empty (an empty list writes 1, 0).
        if (itemPosRelateToLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val positions = itemPosRelateToLabel!!.size
            parcel.writeInt(positions)
            for (p in itemPosRelateToLabel!!) {
                parcel.writeParcelable(p, flags)
            }
        }
        parcel.writeString(memId)
        parcel.writeInt(votes)
        parcel.writeParcelable(permission, flags)
        parcel.writeInt(if (isSuggested) 1 else 0)
        parcel.writeStringList(labels)
    }

    class Creator : Parcelable.Creator<GSPhoto> {
        override fun createFromParcel(parcel: Parcel): GSPhoto {
            val id = parcel.readString()
            val selected = parcel.readInt() != 0
            var itemPositions: ArrayList<ItemPositionRelatedToLabel>? = null
            if (parcel.readInt() != 0) {
                var positions = parcel.readInt()
                itemPositions = ArrayList<ItemPositionRelatedToLabel>(positions)
                // The post-decrement runs the body exactly positions times; for example, 2 reads
                // two elements and leaves positions at -1.
                while (positions-- != 0) {
                    itemPositions.add(parcel.readParcelable(GSPhoto::class.java.classLoader)!!)
                }
            }
            val memId = parcel.readString()
            val votes = parcel.readInt()
            val permission =
                parcel.readParcelable<ImagePermission>(GSPhoto::class.java.classLoader)
            val suggested = parcel.readInt() != 0
            val labels = parcel.createStringArrayList()
            // Throws if id, memId or labels came back null from the parcel.
            return GSPhoto(
                id!!,
                selected,
                itemPositions,
                memId = memId!!,
                votes,
                permission,
                suggested,
                labels!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GSPhoto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GSPhoto> = Creator()
    }

    override fun toString(): String {
        return "GSPhoto(Id = $id, isSelected = $isSelected, memId = $memId, isSuggested = $isSuggested)"
    }
}

/**
 * Selection is reset to false, and only the id, the label positions and the member id carry over;
 * votes, permission, suggestion flag and labels are dropped.
 */
fun GSPhoto.toStockPhoto() = StockPhoto(
    id,
    false,
    itemPosRelateToLabel, memberId = memId
)
