/*
 * Lists the exhibition states that Gson maps from JSON strings, and writes each state to a parcel
 * as its constant name.
 */
package com.welneria.data.features.challenges.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class ExhibitionStateResponse : Parcelable {
    @SerializedName("APPLY_NOW") APPLY_NOW,
    @SerializedName("EXHIBIT") EXHIBIT,
    @SerializedName("REGISTERED") REGISTERED,
    @SerializedName("EXHIBITING") EXHIBITING;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name is written, not the ordinal, so reordering the constants does not change how a
        // parcel reads back.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExhibitionStateResponse> {
        override fun createFromParcel(parcel: Parcel): ExhibitionStateResponse {
            // valueOf throws if the string matches no constant, and !! throws if the parcel holds
            // null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ExhibitionStateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
