/*
 * Holds the parameters for a swap upload and flattens them into an Android Parcel. writeToParcel
 * and Creator.createFromParcel must keep the same field order, because Parcel values are read back
 * by position.
 */
package com.welneria.app.gsv2.ui.upload.io

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.PhotoSource
import com.welneria.domain.features.battles.models.remote.BattleJoined
import com.welneria.domain.features.challenges.models.OpenChallenge

class ToSwap(
    override var uploadSourceMode: PhotoSource = PhotoSource.DEVICE,
    val prevPhotoId: String?=null,
    override val openChallenge: OpenChallenge = OpenChallenge(),
    override val battlesTheme: BattleJoined? = null,
    override val usage: String = "swap"
) : ToTypeOfChallenge() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five values in a fixed order: source enum name, previous photo id, challenge,
     * optional battle theme, usage. A null battle theme is written as a null marker and read back
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uploadSourceMode.name)
dest.writeString(prevPhotoId)
        dest.writeParcelable(openChallenge, flags)
        dest.writeParcelable(battlesTheme, flags)
        dest.writeString(usage)   }


    class Creator : Parcelable.Creator<ToSwap> {
        override fun createFromParcel(parcel: Parcel): ToSwap {
            // valueOf throws on an unknown source name, and each !! throws if that value was null.
            return ToSwap(
                    uploadSourceMode = PhotoSource.valueOf(parcel.readString()!!),
prevPhotoId = parcel.readString(),
                    openChallenge = parcel.readParcelable(ToSwap::class.java.classLoader)!!,
                    battlesTheme = parcel.readParcelable(ToSwap::class.java.classLoader),
                    usage = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ToSwap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToSwap> = Creator()
    }
}
