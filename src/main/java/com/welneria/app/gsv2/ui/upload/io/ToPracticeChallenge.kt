/*
 * Upload arguments for a practice challenge, written to a Parcel in the order source name,
 * optional challenge, usage; CREATOR reads them back in the same order.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource
import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * JvmOverloads generates Java constructors that can leave out the trailing challenge and usage,
 * which then default to null and join.
 */
class ToPracticeChallenge @JvmOverloads constructor(
    override var uploadSourceMode: PhotoSource,
    val practiceChallenge: OpenChallenge? = null,
    override val usage: String = USAGE,
) : DeviceAndServerParams(), Parcelable {
    companion object {
        private const val USAGE = "join"

        @JvmField
        val CREATOR: Parcelable.Creator<ToPracticeChallenge> =
            object : Parcelable.Creator<ToPracticeChallenge> {
                override fun createFromParcel(value: Parcel) = ToPracticeChallenge(
                    PhotoSource.valueOf(value.readString()!!),
                    value.readParcelable(ToPracticeChallenge::class.java.classLoader),
                    value.readString()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<ToPracticeChallenge?>(size)
            }
    }

    /**
     * This is not parceled, so it is null again after the object is recreated from a Parcel.
     */
    override var albumName: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uploadSourceMode.name)
        dest.writeParcelable(practiceChallenge, flags)
        dest.writeString(usage)
    }
}
