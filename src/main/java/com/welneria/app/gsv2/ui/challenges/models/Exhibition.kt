/*
 * Holds a challenge's exhibition participation as a joined flag and a state, and implements
 * Parcelable so it can be passed between Android components.
 */
package com.welneria.app.gsv2.ui.challenges.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Exhibition(
    @SerializedName("joined") val joined: Boolean,
    @SerializedName("state") val state: ExhibitionState
): Parcelable {
    /**
     * Writes joined as 1 or 0, then the state's enum name; createFromParcel reads them back in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (joined) 1 else 0)
        parcel.writeString(state.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only for APPLY_NOW and EXHIBIT.
     */
    fun canApply(): Boolean {
        return state == ExhibitionState.APPLY_NOW || state == ExhibitionState.EXHIBIT
    }

    companion object CREATOR : Parcelable.Creator<Exhibition> {
        /**
         * Any nonzero int reads as joined; a null or unknown state name throws.
         */
        override fun createFromParcel(parcel: Parcel): Exhibition {
            return Exhibition(
                    parcel.readInt() != 0,
                ExhibitionState.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Exhibition?> {
            return arrayOfNulls(size)
        }
    }
}
