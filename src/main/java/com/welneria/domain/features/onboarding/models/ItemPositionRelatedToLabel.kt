/*
 * A mutable holder of a photo source mode, an enabled flag, a position and an optional label that
 * can be passed through a Parcel. Its creator reads the fields in the same order writeToParcel
 * writes them.
 */
package com.welneria.domain.features.onboarding.models

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource

class ItemPositionRelatedToLabel(
    var uploadPhotosSourceMode: PhotoSource,
    var enabled: Boolean,
    var position: Int,
    var label: String?
): Parcelable {
    class ItemPositionRelatedToLabelCreator : Parcelable.Creator<ItemPositionRelatedToLabel> {
        override fun createFromParcel(source: Parcel): ItemPositionRelatedToLabel {
            // The enum is restored by name, so valueOf throws IllegalArgumentException if the
            // stored name matches no PhotoSource constant.
            return ItemPositionRelatedToLabel(
                PhotoSource.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readInt(),
                source.readString())
        }
        override fun newArray(size: Int): Array<ItemPositionRelatedToLabel?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uploadPhotosSourceMode.name)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(position)
        dest.writeString(label)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ItemPositionRelatedToLabel> = ItemPositionRelatedToLabelCreator()
    }
}
