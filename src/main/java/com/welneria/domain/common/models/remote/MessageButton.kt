/*
 * Parcels a feature message's button as two nullable strings, type then text.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * The button of a feature message: its text and what it does (type).
 */
data class MessageButton(
    val type: String?,
    val text: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageButton> {
        /**
         * MessageData calls this directly to read a nested button, so it must consume exactly the
         * two strings that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): MessageButton =
            MessageButton(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<MessageButton?> = arrayOfNulls(size)
    }
}
