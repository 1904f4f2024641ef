/*
 * Parcels a feature message as five nullable strings in declaration order, then an int marker,
 * then the button's own fields written inline when the marker is 1.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * What a feature message shows: texts, an animation or an image, and an optional button.
 */
data class MessageData(
    val title: String?,
    val subtitle: String?,
    val caption: String?,
    val lottieUrl: String?,
    val imgUrl: String?,
    val msgButton: MessageButton?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(caption)
        parcel.writeString(lottieUrl)
        parcel.writeString(imgUrl)
        // A 0/1 marker tells whether a button follows.
        if (msgButton == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Writing the button inline with its own writeToParcel, not writeParcelable, leaves no
            // class name in the parcel, so the reader must call MessageButton.createFromParcel
            // itself.
            msgButton.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageData> {
        /**
         * Example: a message without a button parcels as five strings and a 0; reading that 0
         * yields msgButton = null, and nothing more is read.
         */
        override fun createFromParcel(parcel: Parcel): MessageData = MessageData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else MessageButton.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<MessageData?> = arrayOfNulls(size)
    }
}
