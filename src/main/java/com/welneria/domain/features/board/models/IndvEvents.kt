/*
 * Wraps one optional Event and writes it to an Android Parcel as an int flag followed by the
 * Event's own fields. The flag is 0 for a null event and 1 when an event follows.
 */
package com.welneria.domain.features.board.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class IndvEvents(
    val event: Event?
):Parcelable {
    /**
     * The flag is read first, and 0 yields a null event with nothing more read, so exactly one int
     * must come before any Event fields.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Event>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (event == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            event.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndvEvents> {
        override fun createFromParcel(parcel: Parcel): IndvEvents {
            return IndvEvents(parcel)
        }

        override fun newArray(size: Int): Array<IndvEvents?> {
            return arrayOfNulls(size)
        }
    }

}
