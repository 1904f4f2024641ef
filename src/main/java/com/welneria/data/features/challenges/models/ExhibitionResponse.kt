/*
 * Holds whether the user joined an exhibition and what state it is in, read from JSON by Gson, and
 * lets the object pass between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same order: joined as an int first, then the state as its name
 * string.
 */
package com.welneria.data.features.challenges.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExhibitionResponse(
        @SerializedName("joined") val joined: Boolean,
        @SerializedName("state") val state: ExhibitionStateResponse
) : Parcelable {

    /**
     * Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            ExhibitionStateResponse.CREATOR.createFromParcel(parcel))

    /**
     * True only for APPLY_NOW and EXHIBIT; REGISTERED and EXHIBITING give false.
     */
    fun canApply(): Boolean {
        return state == ExhibitionStateResponse.APPLY_NOW || state == ExhibitionStateResponse.EXHIBIT
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (joined) 1 else 0)
        state.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExhibitionResponse> {
        override fun createFromParcel(parcel: Parcel): ExhibitionResponse {
            return ExhibitionResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExhibitionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
