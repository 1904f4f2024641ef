/*
 * Ftue is one first-run dialog's content: title, body text, button label and an image URL. Gson
 * maps it from JSON, and it is parceled as three strings followed by the inline FtueImageUrl.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Ftue(
    val title: String,
    val text: String,
    @SerializedName("button_text")
    val btn: String,
    @SerializedName("image_url")
    val imgUrl: FtueImageUrl

) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a null string read here makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        FtueImageUrl.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(btn)
        // Written last with no marker, so the image's string directly follows btn.
        imgUrl.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Ftue> {
        override fun createFromParcel(parcel: Parcel): Ftue {
            return Ftue(parcel)
        }

        override fun newArray(size: Int): Array<Ftue?> {
            return arrayOfNulls(size)
        }
    }
}
