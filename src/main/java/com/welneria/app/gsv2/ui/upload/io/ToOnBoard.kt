/*
 * Arguments for the onboarding upload path, whose usage is always continue; only the challenge
 * goes into the Parcel.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource
import com.welneria.domain.features.battles.models.remote.BattlesTheme
import com.welneria.domain.features.challenges.models.OpenChallenge

class ToOnBoard(
    override var openChallenge: OpenChallenge = OpenChallenge(),
) : ToTypeOfChallenge() {
    /**
     * Theme and source are not written to the Parcel, so an instance rebuilt by CREATOR starts
     * with null and DEVICE here.
     */
    override var battlesTheme: BattlesTheme? = null
    override var uploadSourceMode: PhotoSource = PhotoSource.DEVICE
    override val usage: String
        get() = "continue"
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToOnBoard> = object :
            Parcelable.Creator<ToOnBoard> {
            override fun createFromParcel(value: Parcel) = ToOnBoard(
                value.readParcelable(ToOnBoard::class.java.classLoader)!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<ToOnBoard?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(openChallenge, flags)
    }
}
