/*
 * Lists the exhibition states, which Gson matches by their serialized names and which are
 * parcelled as their enum name string.
 */
package com.welneria.app.gsv2.ui.challenges.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class ExhibitionState(): Parcelable {
    @SerializedName("APPLY_NOW")
    APPLY_NOW,
    @SerializedName("EXHIBIT")
    EXHIBIT,
    @SerializedName("REGISTERED")
    REGISTERED,
    @SerializedName("EXHIBITING")
    EXHIBITING;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExhibitionState> {
        /**
         * Rebuilds the constant by name, so renaming a constant breaks values parcelled under the
         * old name; a null or unknown string throws.
         */
        override fun createFromParcel(parcel: Parcel): ExhibitionState {
            return ExhibitionState.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ExhibitionState?> {
            return arrayOfNulls(size)
        }
    }
}
