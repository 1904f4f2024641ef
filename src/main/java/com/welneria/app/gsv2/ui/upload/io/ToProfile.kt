/*
 * Upload arguments for adding photos to a profile, holding the usage tag and a photo limit that
 * defaults to 12.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource

class ToProfile(
    override val usage: String = USAGE,
    val maxPhotosToSubmit: Int = MAX_PHOTOS_TO_SUBMIT
) : DeviceParams, Parcelable {

    /**
     * Neither this nor the source is parceled, so after recreation they are null and DEVICE.
     */
    override var albumName: String? = null
    override var uploadSourceMode: PhotoSource = PhotoSource.DEVICE

    companion object {
        private const val MAX_PHOTOS_TO_SUBMIT = 12
        private const val USAGE = "upload"

        @JvmField
        val CREATOR: Parcelable.Creator<ToProfile> = object : Parcelable.Creator<ToProfile> {
            // Reads the usage and then the limit, the same order writeToParcel uses.
            override fun createFromParcel(value: Parcel): ToProfile = ToProfile(
                value.readString()!!,
                value.readInt()
            )

            override fun newArray(size: Int): Array<ToProfile?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(usage)
        dest.writeInt(maxPhotosToSubmit)
    }
}
