/*
 * Gson model of a status with an optional message and title, made Parcelable by hand so it can
 * travel in Android bundles and intents. A Parcel holds no field names, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order: a presence int, then status,
 * message and title. CREATOR rebuilds instances through that constructor.
 */
package com.welneria.data.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StateResponse(
        @SerializedName("status") val status: StatusResponse?,
        @SerializedName("message") val message: String? = null,
        @SerializedName("title") val title: String? = null
) : Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them, and throws if a status was
         * flagged present but its string is null.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else StatusResponse.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Presence flag precedes the optional status
                if (status == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        status.writeToParcel(parcel, flags)
                }
                parcel.writeString(message)
                parcel.writeString(title)
        }

        /**
         * Zero, since no file descriptors are written.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<StateResponse> {
                override fun createFromParcel(parcel: Parcel): StateResponse {
                        return StateResponse(parcel)
                }

                override fun newArray(size: Int): Array<StateResponse?> {
                        return arrayOfNulls(size)
                }
        }
}
