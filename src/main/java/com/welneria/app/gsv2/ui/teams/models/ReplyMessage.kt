/*
 * Wraps the reply text from the JSON key text and parcels it as one string. createFromParcel
 * asserts that string with !!, which matches the non-null text that writeToParcel writes.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReplyMessage(@SerializedName("text") val text: String)
    : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ReplyMessage> {
            override fun createFromParcel(source: Parcel) = ReplyMessage(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ReplyMessage?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(text)
        }
    }
}
