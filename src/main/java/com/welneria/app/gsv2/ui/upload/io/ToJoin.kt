/*
 * Carries the arguments for joining an open challenge through the upload screen and writes them to
 * a Parcel so they can pass between Android components. writeToParcel and CREATOR must use the
 * same field order: usage, source name, challenge, theme.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource
import com.welneria.domain.features.battles.models.remote.BattlesTheme
import com.welneria.domain.features.challenges.models.OpenChallenge

class ToJoin(
    override val usage: String = "join",
    override var uploadSourceMode: PhotoSource = PhotoSource.DEVICE,
    override val openChallenge: OpenChallenge = OpenChallenge(),
    override var battlesTheme: BattlesTheme? = null
) : ToTypeOfChallenge() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToJoin> = object :
            Parcelable.Creator<ToJoin> {
            override fun createFromParcel(value: Parcel) = ToJoin(
                value.readString()!!,
                PhotoSource.valueOf(value.readString()!!),
                value.readParcelable(ToJoin::class.java.classLoader)!!,
                value.readParcelable(ToJoin::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<ToJoin?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(usage)
        dest.writeString(uploadSourceMode.name)
        dest.writeParcelable(openChallenge, flags)
        dest.writeParcelable(battlesTheme, flags)
    }
}
