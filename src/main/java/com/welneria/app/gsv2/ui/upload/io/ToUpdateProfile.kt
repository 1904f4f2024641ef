/*
 * Describes a profile photo update, either cover or avatar, with its usage fixed to "update". It
 * parcels itself by writing the update type's enum name, which Creator turns back into the enum
 * with valueOf.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource

class ToUpdateProfile (val updateType: UpdateType) : DeviceAndServerParams(), Parcelable {

    override val usage = "update"

    /**
     * Runs the primary constructor first, then overwrites the inherited source mode, so callers
     * can choose the photo source.
     */
    constructor(uploadSourceMode: PhotoSource, updateType: UpdateType) : this(updateType) {
        this.uploadSourceMode = uploadSourceMode
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(updateType.name)
    }

    enum class UpdateType {
        COVER, AVATAR;
    }


    class Creator : Parcelable.Creator<ToUpdateProfile> {
        override fun createFromParcel(parcel: Parcel): ToUpdateProfile {
            return ToUpdateProfile(updateType = UpdateType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ToUpdateProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToUpdateProfile> = Creator()
    }
}
