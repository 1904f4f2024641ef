/*
 * Holds one deeplink string that Gson reads from the "deeplink" key, and carries it across a
 * Parcel as a single string.
 */
package com.welneria.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welneria.app.network.Response

data class DeeplinksResponse(
    @SerializedName("deeplink")
    val deeplink: String = "https://photoapp.example",
) : Response() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deeplink)
    }

    companion object CREATOR : Parcelable.Creator<DeeplinksResponse> {
        override fun createFromParcel(parcel: Parcel): DeeplinksResponse {
            // The non-null assertion throws if the parcel holds a null string at this position.
            return DeeplinksResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeeplinksResponse?> {
            return arrayOfNulls(size)
        }
    }
}
