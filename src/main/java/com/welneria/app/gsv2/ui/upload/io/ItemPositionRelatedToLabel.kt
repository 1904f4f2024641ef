/*
 * Records where a photo sits in a list for a given photo source, whether that list was filtered,
 * and an optional label. It is parcelled as the enum name, a flag, the position and the label.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource

class ItemPositionRelatedToLabel(
    var uploadPhotosSourceMode: PhotoSource,
    var modeFiltered: Boolean,
    var position: Int,
    var label: String? = null,
): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name. On reading, valueOf throws if the name no longer matches any
        // PhotoSource constant.
        parcel.writeString(uploadPhotosSourceMode.name)
        parcel.writeInt(if (modeFiltered) 1 else 0)
        parcel.writeInt(position)
        // writeString accepts null, and readString returns it as null, so a missing label
        // round-trips.
        parcel.writeString(label)
    }

    class Creator : Parcelable.Creator<ItemPositionRelatedToLabel> {
        override fun createFromParcel(parcel: Parcel): ItemPositionRelatedToLabel {
            return ItemPositionRelatedToLabel(
                    PhotoSource.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemPositionRelatedToLabel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemPositionRelatedToLabel> = Creator()
    }
}
