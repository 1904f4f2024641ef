/*
 * Holds a message that Gson fills from title, subtitle, text, lottie_url, image_url and button,
 * and lets it cross an Android Parcel. The JSON key text lands in caption. The parcel holds the
 * five strings in declaration order, then a 0/1 flag. When the flag is 1, the button's own fields
 * follow directly in the same parcel. Reading and writing must keep that order, or every later
 * field is read from the wrong offset.
 */
package com.welneria.data.features.board.json

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MessageDataResponse(
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("text") val caption:String?,
        @SerializedName("lottie_url") val lottieUrl: String?,
        @SerializedName("image_url") val imgUrl: String?,
        @SerializedName("button") val msgButton: MessageButtonResponse?
): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MessageDataResponse> = DataParcelCreator()
    }

    class DataParcelCreator : Parcelable.Creator<MessageDataResponse> {

        override fun createFromParcel(parcel: Parcel): MessageDataResponse {
            // The button is read right after its flag through MessageButtonResponse's creator
            // rather than readParcelable. This works because writeToParcel writes the button's
            // fields inline, with no class-name header in front of them.
            return MessageDataResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<MessageButtonResponse>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MessageDataResponse?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(caption)
        out.writeString(lottieUrl)
        out.writeString(imgUrl)
        // 0/1 presence flag before the nested button
        if (msgButton == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            // This calls the button's writeToParcel directly, so no type header is written and the
            // reader must know the type. A change to the button's parcel layout also changes what
            // this class reads back.
            msgButton.writeToParcel(out, flags)
        }

    }
}
