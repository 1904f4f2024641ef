/*
 * Holds two feature flags that Gson reads from the shown JSON keys; the private setters leave the
 * class itself as the only Kotlin writer.
 */
package com.welneria.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.app.network.Response

class EnableInstagram: Response() {
    @SerializedName("is_ig_login_enabled")
    var enableInstaLogin: Boolean = false
        private set

    @SerializedName("is_ig_images_enabled")
    var enableInstagramUpload: Boolean = false
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<EnableInstagram> {
        override fun createFromParcel(parcel: Parcel): EnableInstagram {
            // Reads the one int that writeToParcel wrote, so the parcel's read position matches
            // what was written.
            parcel.readInt()
            return EnableInstagram()
        }

        override fun newArray(size: Int): Array<EnableInstagram?> {
            return arrayOfNulls(size)
        }
    }
}
