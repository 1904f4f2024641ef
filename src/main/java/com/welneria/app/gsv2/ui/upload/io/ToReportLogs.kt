/*
 * Upload arguments for attaching photos to a log report, with usage report and a limit of 5 photos
 * unless another limit is passed.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource

class ToReportLogs(
    override val usage: String = USAGE,
    val maxPhotosToSubmit: Int = MAX_PHOTOS_TO_REPORT
) : DeviceParams, Parcelable {

    /**
     * The album name and source are kept only in memory, so a Parcel round trip restores null and
     * DEVICE.
     */
    override var albumName: String? = null

    override var uploadSourceMode: PhotoSource = PhotoSource.DEVICE

    companion object {
        private const val MAX_PHOTOS_TO_REPORT = 5
        private const val USAGE = "report"

        @JvmField
        val CREATOR: Parcelable.Creator<ToReportLogs> =
            object : Parcelable.Creator<ToReportLogs> {
                // Reads a string and then an int, matching writeToParcel; reordering either side
                // would read the data wrongly.
                override fun createFromParcel(value: Parcel) = ToReportLogs(
                    value.readString()!!,
                    value.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<ToReportLogs?>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(usage)
        dest.writeInt(maxPhotosToSubmit)
    }
}
