/*
 * Carries the optional list of reasons returned by the server as a Response subclass, and writes
 * it to or rebuilds it from a Parcel by handing each entry to Reason.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.os.Parcel
import android.os.Parcelable

import com.welneria.app.network.Response

import java.util.ArrayList

data class ReactDelReasons(
    val reasons: List<Reason>?
) : Parcelable, Response() {
    // Presence flag, then the list size, then each reason
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (reasons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reasons.size)
            for (reason in reasons) {
                reason.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ReactDelReasons> {
        /**
         * Mirrors writeToParcel: a 0 flag gives a null list, otherwise the size is read and that
         * many Reason objects are rebuilt in order; an empty list is written as 1 then 0 and comes
         * back empty, not null.
         */
        override fun createFromParcel(parcel: Parcel): ReactDelReasons {
            val list: ArrayList<Reason>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(Reason.CREATOR.createFromParcel(parcel))
                }
            }
            return ReactDelReasons(list)
        }

        override fun newArray(size: Int): Array<ReactDelReasons?> {
            return arrayOfNulls(size)
        }
    }
}
