/*
 * Lists the four exhibition states and makes each Parcelable by writing its name string.
 */
package com.welneria.domain.features.challenges.models

import android.os.Parcel
import android.os.Parcelable

enum class ExhibitionState : Parcelable {
    APPLY_NOW,
    EXHIBIT,
    REGISTERED,
    EXHIBITING;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ExhibitionState> {
        /**
         * valueOf throws for any name not among these constants. Renaming a constant therefore
         * breaks reading parcels written under the former name.
         */
        override fun createFromParcel(source: Parcel) = ExhibitionState.valueOf(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ExhibitionState?>(size)
    }
}
