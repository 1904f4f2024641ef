/*
 * Parcels a match state as the status's enum name or null, then message, then title.
 */
package com.welneria.domain.common.models.remote

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.MatchStatus

data class State(
    val status: MatchStatus?,
    val message: String? = null,
    val title: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status?.name)
        parcel.writeString(message)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<State> {
        /**
         * A null first string means no status, so valueOf runs only on a name that was written; a
         * name MatchStatus lacks would throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): State =
            State(parcel.readString()?.let { MatchStatus.valueOf(it) }, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
    }
}
